/*
 * Keeps the name and avatar views of one grid cell for reuse.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder {
    TextView nameView;
    ImageView avatar;
}
