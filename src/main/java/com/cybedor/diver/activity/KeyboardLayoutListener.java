package com.cybedor.diver.activity;

import android.view.ViewTreeObserver;

/** Each layout pass of the photo post tells the screen, which works out whether the keyboard is open. */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final SendBarPhotoActivity activity;

	KeyboardLayoutListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.onLayoutChanged();
	}
}
