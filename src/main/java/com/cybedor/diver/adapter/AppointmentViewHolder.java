/*
 * Caches the four views of one appointment row so recycled rows skip the lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AppointmentViewHolder {
    ImageView statusIcon;
    ImageView photo;
    TextView statusText;
    TextView dateText;
}
