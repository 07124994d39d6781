/*
 * Caches the child views of one feed row; image1 to image4 match the IMAGE1 to IMAGE4 slots of
 * FeedImageCallback, which writes into them once loading finishes.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 好友圈ViewHolder
 */
class FeedViewHolder {
	TextView timeText;
	TextView contentText;
	TextView monthText;
	ImageView image1;
	ImageView image2;
	ImageView image3;
	ImageView image4;
	
	View dayHeader;
	View bodyLayout;
    View photoLayout;
    View photoRow;
    View photoRowExtra;
    View footerLayout;
}
