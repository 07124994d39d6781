package com.cybedor.diver.activity;

import android.view.View;

/** Back in the title leaves as the back key does (asking to keep what is written). */
class BlogEditBackClickListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	BlogEditBackClickListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
