/*
 * Caches a grid tile's portrait image and name view for PhotoGridAdapter3 row reuse; both start
 * null until getView fills them.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoGridHolder {

	final PhotoGridAdapter3 adapter;

	ImageView image;
	TextView nameView;

	PhotoGridHolder(PhotoGridAdapter3 adapter) {
		this.adapter = adapter;
		
		image = null;
		nameView = null;
	}
}
