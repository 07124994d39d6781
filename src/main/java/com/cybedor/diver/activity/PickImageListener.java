package com.cybedor.diver.activity;

import android.view.View;
import android.widget.ImageView;

/** A block's picture opens the photo chooser for that block. */
class PickImageListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;
	final ImageView image;

	PickImageListener(SendDiverBlogActivity activity, ImageView image) {
		this.activity = activity;
		this.image = image;
	}

	@Override
	public void onClick(View v) {
		activity.pickIndex = (Integer) image.getTag();
		activity.showPhotoDialog();
	}
}
