/*
 * Hands the tapped position to toggle() on the grid's own adapter, which must be a
 * CourseFilterAdapter or the cast fails.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.adapter.CourseFilterAdapter;

/** The place grid: a tap checks that place alone. */
class CourseListPlaceItemClickListener implements AdapterView.OnItemClickListener {
	final DiverCourseActivity activity;

	CourseListPlaceItemClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * The adapter is read from the parent on each tap, so whichever filter adapter the grid holds
	 * at that moment is toggled.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CourseFilterAdapter) parent.getAdapter()).toggle(position);
	}
}
