/*
 * Holds the photo, sizing container, check badge and checkbox of one PhotoGridAdapter5 cell,
 * together with its adapter.
 */
package com.cybedor.diver.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class PhotoViewHolder {
	ImageView photo;
	RelativeLayout container;
	ImageView badge;
	CheckBox checkBox;
	final PhotoGridAdapter5 owner;

	PhotoViewHolder(PhotoGridAdapter5 owner) {
		this.owner = owner;
	}
}
