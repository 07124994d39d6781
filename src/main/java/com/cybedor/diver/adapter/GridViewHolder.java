/*
 * Caches the three views of one toolbar grid cell; ImageGridAdapter keeps it in the cell's tag.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GridViewHolder {
    RelativeLayout container;
    ImageView icon;
    TextView label;
}
