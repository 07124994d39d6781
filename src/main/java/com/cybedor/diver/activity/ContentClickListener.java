package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

/**
 * Tapping the text closes the face panel, so the keyboard takes its place, and puts the emoji
 * button back to its emoji icon.
 */
class ContentClickListener implements View.OnClickListener {

	final SendAppointmentActivity activity;

	ContentClickListener(SendAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceView.setVisibility(View.GONE);
		activity.photoButton.setImageResource(R.drawable.icon_expression);
	}
}
