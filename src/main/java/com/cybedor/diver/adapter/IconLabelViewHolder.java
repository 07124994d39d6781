/*
 * Keeps the icon and label views of one IconLabelAdapter row, together with its adapter.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IconLabelViewHolder {
	public ImageView icon;
	public TextView label;
	final IconLabelAdapter owner;

	IconLabelViewHolder(IconLabelAdapter owner) {
		this.owner = owner;
	}
}
