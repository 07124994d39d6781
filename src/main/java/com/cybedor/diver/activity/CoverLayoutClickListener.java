package com.cybedor.diver.activity;

import android.view.View;

/** The cover's area opens the photo chooser for the cover. */
class CoverLayoutClickListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	CoverLayoutClickListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickIndex = -1;
		activity.showPhotoDialog();
	}
}
