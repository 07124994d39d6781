package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The emoji button shows the emoji panel in place of the keyboard, or puts it away. */
class FaceToggleListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	FaceToggleListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.faceView.getVisibility() == View.VISIBLE) {
			activity.faceView.setVisibility(View.GONE);
		} else {
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
			activity.faceView.setVisibility(View.VISIBLE);
		}
	}
}
