/*
 * Caches a message row's views together with the ImageGridLayout built over quoteLayout, so a
 * recycled row reuses that grid instead of creating another.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybedor.diver.util.ImageGridLayout;

class MessageHolder {
	public ImageView avatar;
	public ImageView badge;
	public TextView name;
	public TextView time;
	public TextView content;
	public TextView quote;
	public RelativeLayout quoteLayout;
	ImageGridLayout richTextHelper;

	final MessageAdapter adapter;

	MessageHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
