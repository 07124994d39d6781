/*
 * Holds an image, a thumbnail and a title view, together with the adapter passed at construction,
 * kept in a final field.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder2 {
    ImageView imageView;
    ImageView thumbView;
    TextView titleView;
    final StickerAdapter adapter;

    ImageTextHolder2(StickerAdapter adapter) {
        this.adapter = adapter;
    }
}
