/*
 * Holds the image, remove button and sizing container of one upload-grid cell, along with its
 * adapter.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;

public class GridViewHolder2 {
	protected ImageView image;
	protected ImageView removeButton;
	public View container;
	final ImageGridAdapter4 owner;

	protected GridViewHolder2(ImageGridAdapter4 owner) {
		super();
		this.owner = owner;
	}

}
