/*
 * Holds the image and title views of a nested news row and the adapter that owns it.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NewsItemViewHolder {
	final NewsListAdapter owner;
	ImageView image;
	TextView titleText;

	NewsItemViewHolder(NewsListAdapter owner) {
		this.owner = owner;
	}
}
