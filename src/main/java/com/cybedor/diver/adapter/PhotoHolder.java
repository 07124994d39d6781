/*
 * Keeps a user photo cell's portrait image and name text, plus its adapter.
 */
package com.cybedor.diver.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhotoHolder {
	final UserPhotoAdapter adapter;

	PhotoHolder(UserPhotoAdapter aAdapter) {
		adapter = aAdapter;
	}

	ImageView image = null;
	TextView title = null;
}
