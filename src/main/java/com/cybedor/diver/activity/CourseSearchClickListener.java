package com.cybedor.diver.activity;

import android.view.View;

/** The title's search button lists, from page 1, the courses whose name holds the typed words. */
class CourseSearchClickListener implements View.OnClickListener {
	final SelectCourseActivity activity;

	CourseSearchClickListener(SelectCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pageNo = 1;
		activity.loadCourses(null, null, null, null, null, activity.pageNo, "10", false,
				activity.searchInput.getText().toString().trim(), "", "");
	}
}
