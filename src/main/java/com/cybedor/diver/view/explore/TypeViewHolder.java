/*
 * Holds the child views of one TypeGridAdapter row, found once when the row is inflated and stored
 * as the row's tag for reuse.
 */
package com.cybedor.diver.view.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TypeViewHolder {
    final TypeGridAdapter owner;
    public ImageView image;
    public ImageView badge;
    public TextView title;
    public View itemLayout;

    TypeViewHolder(TypeGridAdapter owner) {
        this.owner = owner;
    }

}
