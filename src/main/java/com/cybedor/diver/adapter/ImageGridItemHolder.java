/*
 * Holds a grid cell's image and its sized container, linked to the owning adapter.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;

class ImageGridItemHolder {

	final ImageGridAdapter3 parent;

	public ImageView image;
	public View container;

	ImageGridItemHolder(ImageGridAdapter3 parent) {
		this.parent = parent;
	}
}
