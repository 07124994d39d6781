/*
 * Keeps an ItemTextAdapter row's text and icon views so that recycled rows skip the lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemTextHolder {
    ImageView iconView;
    TextView textView;
    final ItemTextAdapter adapter;

    ItemTextHolder(final ItemTextAdapter adapter) {
        this.adapter = adapter;
    }
}
