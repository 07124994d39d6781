package com.cybedor.diver.activity;

import android.view.View;

/** The title's save keeps the blog as the draft. */
class TitleRightClickListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	TitleRightClickListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveDraft();
	}
}
