/*
 * Keeps one ToggleItemAdapter row's portrait, nickname, status and toggle views so that recycled
 * rows skip the lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ToggleHolder2 {
    ImageView imageView;
    TextView subtitleView;
    TextView titleView;
    ImageView toggleIcon;
    final ToggleItemAdapter adapter;

    ToggleHolder2(final ToggleItemAdapter adapter) {
        this.adapter = adapter;
    }
}
