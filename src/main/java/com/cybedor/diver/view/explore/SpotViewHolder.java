/*
 * Holds the child views of one SpotGridAdapter row, found once when the row is inflated and stored
 * as the row's tag for reuse.
 */
package com.cybedor.diver.view.explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SpotViewHolder {
    final SpotGridAdapter owner;
    public ImageView image;
    public ImageView badge;
    public TextView title;
    public View itemLayout;

    SpotViewHolder(SpotGridAdapter owner) {
        this.owner = owner;
    }
}
