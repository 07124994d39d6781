/*
 * Holds a grid cell's single image view, linked to its adapter.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;

class ImageGridSimpleViewHolder {

	final ImageGridSimpleAdapter parent;

	ImageView image;

	ImageGridSimpleViewHolder(ImageGridSimpleAdapter parent) {
		this.parent = parent;
	}
}
