/*
 * Click listener that a GifViewHolder creates with a reference to itself and sets on the GIF view
 * of each locally found sticker.
 */
package com.cybedor.diver.adapter;

import android.view.View;

class GifClickListener implements View.OnClickListener {
    final GifViewHolder holder;

    GifClickListener(GifViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
    }
}
