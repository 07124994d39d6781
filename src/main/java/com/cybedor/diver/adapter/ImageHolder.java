/*
 * Holds the ImageView of one PhotoGridAdapter cell together with the adapter that created it.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;

class ImageHolder {
    ImageView image;
    final PhotoGridAdapter owner;

    ImageHolder(final PhotoGridAdapter adapter) {
        super();
        owner = adapter;
    }
}
