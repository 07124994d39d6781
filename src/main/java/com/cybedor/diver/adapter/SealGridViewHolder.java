/*
 * Caches a seal cell's icon, name, description, in-use check and select button for reuse.
 */
package com.cybedor.diver.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SealGridViewHolder {

	final SealListAdapter parent;

	TextView name;
	TextView info;
	ImageView icon;
	ImageView check;
	Button actionButton;

	SealGridViewHolder(SealListAdapter parent) {
		this.parent = parent;
	}
}
