package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the text box drops any pending face panel; the box handles the touch itself. */
class ContentTouchListener implements View.OnTouchListener {

	final SendBarPhotoActivity activity;

	ContentTouchListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.faceShowPending = false;
		return false;
	}
}
