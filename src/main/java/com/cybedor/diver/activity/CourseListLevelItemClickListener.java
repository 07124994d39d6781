/*
 * Each tap flips only the tapped cell through the adapter's toggle; the day grid's listener uses
 * checkOnly instead.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.adapter.CourseFilterAdapter;

/** The level grid: a tap checks or unchecks a level. */
class CourseListLevelItemClickListener implements AdapterView.OnItemClickListener {
	final DiverCourseActivity activity;

	CourseListLevelItemClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CourseFilterAdapter) parent.getAdapter()).toggle(position);
	}
}
