/*
 * Caches one grid tile's views, stored as the row tag by ItemListAdapter2; the container and
 * divider are resized on every bind and the badge receives the click listener.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemListHolder {

	final ItemListAdapter2 adapter;
	
	public ImageView image;
	/** 图片的容器**/
	public RelativeLayout container;
	public ImageView badge;
	/** 文本 **/
	public TextView titleView;
	public View divider;
	
	public ItemListHolder(ItemListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
