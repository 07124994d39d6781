/*
 * Holds the six views of a topic row between binds, along with the TopicAdapter that created it.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TopicViewHolder {
	final TopicAdapter host ;
	TextView titleView;
	TextView nameView;
	TextView subtitleView;
	TextView countView;
	ImageView thumbView;
	ImageView checkView;
	
	TopicViewHolder(TopicAdapter host) {
		this.host = host;
	}
	
}
