package com.cybedor.diver.activity;

import android.view.View;

/** The title's back button goes back as the device's does, handing the course back to the list. */
class CourseDetailBackClickListener implements View.OnClickListener {
	final DiverCourseDetailActivity activity;

	CourseDetailBackClickListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
