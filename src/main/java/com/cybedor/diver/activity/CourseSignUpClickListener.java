package com.cybedor.diver.activity;

import android.view.View;

/** Submits the sign-up, once both the course and its class were handed over and not yet signed up. */
class CourseSignUpClickListener implements View.OnClickListener {
	final CourseSignUpActivity activity;

	CourseSignUpClickListener(CourseSignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.course != null && activity.order != null && !activity.signedUp) {
			activity.submitSignUp();
		}
	}
}
