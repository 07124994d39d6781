package com.cybedor.diver.activity;

import android.view.View;

/** Tapping the text box of the photo post: the keyboard comes up, so the face panel closes. */
class SendBarPhotoContentListener implements View.OnClickListener {

	final SendBarPhotoActivity activity;

	SendBarPhotoContentListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceShowPending = false;
		activity.hideFacePanel();
	}
}
