package com.cybedor.diver.activity;

import android.view.View;

/** The cover opens the photo chooser for the cover. */
class BlogCoverClickListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	BlogCoverClickListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickIndex = -1;
		activity.showPhotoDialog();
	}
}
