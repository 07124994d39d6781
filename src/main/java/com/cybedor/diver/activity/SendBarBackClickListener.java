package com.cybedor.diver.activity;

import android.view.View;

/** Leaves the photo post, stopping any location request. */
class SendBarBackClickListener implements View.OnClickListener {

	final SendBarPhotoActivity activity;

	SendBarBackClickListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.releaseLocation();
		activity.finish();
	}
}
