/*
 * Caches the four TextViews of an album comment row between binds.
 */
package com.cybedor.diver.adapter;

import android.widget.TextView;

class AlbumViewHolder {
	TextView titleView;
	TextView labelView;
	TextView separatorView;
	TextView contentView;

}
