package com.cybedor.diver.coursemanage;

import android.text.TextUtils;

import com.cybedor.diver.view.CourseCalendarView;

/** A tapped day is added to the class dates, or taken out when it was already picked. */
class CalendarItemClickListener implements CourseCalendarView.OnCourseItemClickListener {
	final CourseCreateClassActivity activity;

	CalendarItemClickListener(CourseCreateClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(String date) {
		if (TextUtils.isEmpty(date)) {
			return;
		}
		if (!activity.selectedDates.remove(date)) {
			activity.selectedDates.add(date);
		}
	}
}
