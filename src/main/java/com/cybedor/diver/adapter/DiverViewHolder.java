/*
 * Keeps the icon, title and subtitle views of one message row for reuse.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DiverViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
}
