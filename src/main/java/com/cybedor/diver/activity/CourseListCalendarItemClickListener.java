package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.view.CourseCalendarView;

/**
 * A day tapped in the calendar: the first tap starts a range, the next ends it (the earlier of the
 * two starts it), a third starts a new one. The range is marked on the calendar.
 */
class CourseListCalendarItemClickListener implements CourseCalendarView.OnCourseItemClickListener {
	final DiverCourseActivity activity;
	final CourseCalendarView calendarView;

	CourseListCalendarItemClickListener(DiverCourseActivity activity, CourseCalendarView calendarView) {
		this.activity = activity;
		this.calendarView = calendarView;
	}

	@Override
	public void onItemClick(String date) {
		if (TextUtils.isEmpty(date)) {
			return;
		}
		if (TextUtils.isEmpty(activity.selectedStart) || !TextUtils.isEmpty(activity.selectedEnd)) {
			activity.selectedStart = date;
			activity.selectedEnd = "";
		} else if (date.compareTo(activity.selectedStart) < 0) {
			activity.selectedEnd = activity.selectedStart;
			activity.selectedStart = date;
		} else {
			activity.selectedEnd = date;
		}
		calendarView.clearMarks();
		calendarView.setMarkRange(activity.selectedStart,
				TextUtils.isEmpty(activity.selectedEnd) ? activity.selectedStart : activity.selectedEnd);
	}
}
