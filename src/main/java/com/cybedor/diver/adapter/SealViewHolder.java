/*
 * Caches an action row's title, subtitle, icon, badge and action button, linked to the owning
 * ActionListAdapter.
 */
package com.cybedor.diver.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SealViewHolder {

	final ActionListAdapter parent;

	TextView title;
	TextView subtitle;
	ImageView icon;
	ImageView badge;
	Button actionButton;

	SealViewHolder(ActionListAdapter parent) {
		this.parent = parent;
	}
}
