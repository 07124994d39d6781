package com.cybedor.diver.activity;

import android.view.View;

/** The title's close button leaves the course list. */
class CourseListCloseClickListener implements View.OnClickListener {
	final DiverCourseActivity activity;

	CourseListCloseClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
