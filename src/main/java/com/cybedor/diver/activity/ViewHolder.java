/*
 * Holds the thumbnail and label views of one VideoAdapter row, so getView can rebind them without
 * calling findViewById again.
 */
package com.cybedor.diver.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView thumbnail;
    TextView label;
    final VideoAdapter adapter;

    ViewHolder(VideoAdapter adapter) {
        this.adapter = adapter;
    }
}
