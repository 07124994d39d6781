package com.cybedor.diver.activity;

import android.view.View;

/** A tap on the comment box puts the emoji panel away for the keyboard. */
class CommentInputClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	CommentInputClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceView.setVisibility(View.GONE);
	}
}
