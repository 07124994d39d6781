package com.cybedor.diver.activity;

import android.widget.PopupWindow;

/** The calendar closed: a range picked but not confirmed is dropped for the one in force. */
class CourseListCalendarDismissListener implements PopupWindow.OnDismissListener {
	final DiverCourseActivity activity;

	CourseListCalendarDismissListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.selectedStart = activity.startDate;
		activity.selectedEnd = activity.endDate;
	}
}
