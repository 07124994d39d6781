/*
 * Holds the image and name views of one ImageTextAdapter cell, so the cell can be reused through
 * the row's tag.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextHolder {

	public ImageView image;
	public TextView text ;

	final ImageTextAdapter adapter;

	public ImageTextHolder(ImageTextAdapter adapter) {
		this.adapter = adapter;
	}

}
