/*
 * Caches one post card's date badge, text, single- and multi-image containers, and the
 * ImageGridLayout made when the card was inflated.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.util.ImageGridLayout;

class PostViewHolder2 {
    LinearLayout dateContainer;
    TextView dayText;
    TextView monthText;

    TextView titleText;
    RelativeLayout singleImageLayout;
    ImageView singleImage;
    RelativeLayout multiImageLayout;
    ImageGridLayout imageHelper;
}
