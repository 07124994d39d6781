/*
 * Keeps a CardAdapter row's portrait and nickname views so that recycling skips the lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CardHolder2 {
    ImageView imageView;
    TextView nameView;
    final CardAdapter adapter;

    CardHolder2(final CardAdapter adapter) {
        this.adapter = adapter;
    }
}
