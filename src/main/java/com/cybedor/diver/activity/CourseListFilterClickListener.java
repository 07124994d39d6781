package com.cybedor.diver.activity;

import android.view.View;

/** The filter header opens the filter below it, and is shown selected while it is open. */
class CourseListFilterClickListener implements View.OnClickListener {
	final DiverCourseActivity activity;

	CourseListFilterClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.filterLayout.setSelected(true);
		activity.filterPopup.show(v);
	}
}
