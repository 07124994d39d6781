/*
 * Keeps the label and icon views of one IconTextAdapter row, together with its adapter.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconTextViewHolder {
    TextView label;
    ImageView icon;
    final IconTextAdapter owner;

    IconTextViewHolder(IconTextAdapter owner) {
        this.owner = owner;
    }
}
