/*
 * Keeps the four child views of one compact row, so a recycled row can be rebound without another
 * findViewById.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CompactDiverViewHolder {
	final CompactDiverAdapter adapter;
	ImageView avatar;
	TextView title;
	TextView summary;
	TextView rating;

	CompactDiverViewHolder(CompactDiverAdapter adapter) {
		this.adapter = adapter;
	}
}
