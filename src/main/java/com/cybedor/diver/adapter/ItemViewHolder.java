/*
 * Holds the four row views of an item_explore_question row, plus the adapter that created it.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	final ItemListAdapter owner;
	ImageView image;
	TextView titleText;
	TextView priceText;
	TextView countText;

	ItemViewHolder(ItemListAdapter owner) {
		this.owner = owner;
	}
}
