package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped course opens its details for result 86, which hands the course and its row back. */
class CourseListItemClickListener implements AdapterView.OnItemClickListener {
	final DiverCourseActivity activity;

	CourseListItemClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CourseItemClickListener.openDetails(activity, activity.courses.get(position), position);
	}
}
