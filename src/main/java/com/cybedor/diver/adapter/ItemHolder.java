/*
 * Caches the four views of one ItemAdapter row, so a recycled row can skip findViewById.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	public ImageView image;
	public TextView title;
	public TextView subtitle;
	public TextView count;

	final ItemAdapter adapter;

	ItemHolder(ItemAdapter adapter) {
		this.adapter = adapter;
	}
}
