package com.cybedor.diver.activity;

import android.view.View;

/** Tapping the comment box to type hides the emoji panel. */
class CommentEditClickListener implements View.OnClickListener {
	final DiverPlayerDetailsActivity activity;

	CommentEditClickListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceView.setVisibility(View.GONE);
	}
}
