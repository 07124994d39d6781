/*
 * Reads the checked text from each grid in the filter popup and starts a fresh course load with
 * those values.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CourseFilterAdapter;

/** Confirms the filter: page 1 is loaded with the cells checked in each grid, and the filter closes. */
class CourseListFilterConfirmClickListener implements View.OnClickListener {
	final DiverCourseActivity activity;

	CourseListFilterConfirmClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Finds the grid by id inside the popup's content view and asks its adapter for the checked
	 * cells' text.
	 */
	private String checked(int gridId) {
		GridView grid = (GridView) activity.filterPopup.getContentView().findViewById(gridId);
		return ((CourseFilterAdapter) grid.getAdapter()).getCheckedText();
	}

	@Override
	public void onClick(View v) {
		// Reset first, so a confirmed filter always loads from page 1, with 10 per page and the
		// current sort order kept.
		activity.pageIndex = 1;
		activity.loadCourses(null, checked(R.id.course_filter_level), null, checked(R.id.course_filter_day),
				checked(R.id.course_filter_time), activity.pageIndex, "10", true, checked(R.id.course_filter_place),
				checked(R.id.course_filter_price), activity.sortOrder);
		activity.filterPopup.dismiss();
	}
}
