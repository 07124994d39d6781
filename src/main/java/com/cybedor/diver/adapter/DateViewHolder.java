/*
 * Holds the background, day, month, title and divider views of one calendar row for reuse.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DateViewHolder {
    LinearLayout container;
    TextView dayText;
    TextView monthText;
    TextView titleText;
    ImageView divider;
}
