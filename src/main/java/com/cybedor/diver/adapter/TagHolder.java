/*
 * Caches the image and name views of one TagAdapter cell, so the cell can be reused through the
 * view tag.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class TagHolder {

	public ImageView image;
	public TextView text ;

	final TagAdapter adapter;

	public TagHolder(TagAdapter adapter) {
		this.adapter = adapter;
	}

}
