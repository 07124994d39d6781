/*
 * Keeps one grid cell's cover image, title and sizing container, plus the adapter that created it.
 */
package com.cybedor.diver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class CoverGridHolder {

	final CoverGridAdapter adapter;

	CoverGridHolder(CoverGridAdapter aAdapter) {
		adapter = aAdapter;
	}

	public ImageView cover;
	public TextView title;
	public View container;
}
