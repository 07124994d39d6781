package com.cybedor.diver.activity;

import android.view.View;

/** The title's back button goes back as the device's does, reporting a completed sign-up. */
class CourseSignUpBackListener implements View.OnClickListener {
	final CourseSignUpActivity activity;

	CourseSignUpBackListener(CourseSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
