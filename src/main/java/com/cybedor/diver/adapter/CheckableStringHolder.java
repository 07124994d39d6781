/*
 * Caches a row's title text and check-mark image so getView can skip repeated view lookups.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CheckableStringHolder {
	final CheckableStringAdapter adapter;

	CheckableStringHolder(CheckableStringAdapter aAdapter) {
		adapter = aAdapter;
	}

	TextView text;
	ImageView check;
}
