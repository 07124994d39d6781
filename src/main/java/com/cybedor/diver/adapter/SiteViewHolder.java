/*
 * Holds the name, address and check icon views of one SiteAdapter row.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SiteViewHolder {
	TextView name;
	TextView address;
	ImageView check;
	final SiteAdapter owner;

	SiteViewHolder(SiteAdapter owner) {
		this.owner = owner;
	}
}
