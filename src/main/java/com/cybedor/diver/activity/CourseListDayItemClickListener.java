package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.adapter.CourseFilterAdapter;

/**
 * The day grid: "all" (the first cell) drops the chosen date range; any tap opens the calendar,
 * where a range is picked.
 */
class CourseListDayItemClickListener implements AdapterView.OnItemClickListener {
	final DiverCourseActivity activity;

	CourseListDayItemClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			activity.startDate = "";
			activity.endDate = "";
			activity.selectedStart = "";
			activity.selectedEnd = "";
			while (activity.dayItems.size() > 1) {
				activity.dayItems.remove(1);
			}
		}
		((CourseFilterAdapter) parent.getAdapter()).checkOnly(position);
		activity.showDatePopupWindow(view);
	}
}
