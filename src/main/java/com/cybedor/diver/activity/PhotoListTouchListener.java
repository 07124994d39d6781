package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

/** Dragging the photo post's page closes the face panel; the scroll itself goes on. */
class PhotoListTouchListener implements View.OnTouchListener {

	final SendBarPhotoActivity activity;

	PhotoListTouchListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			activity.hideFacePanel();
		}
		return false;
	}
}
