package com.cybedor.diver.coursemanage;

import android.text.TextUtils;
import android.view.View;

/** Closing the calendar shows the picked days in order, joined by commas, as the class dates. */
class CalendarCloseListener implements View.OnClickListener {
	final CourseCreateClassActivity activity;

	CalendarCloseListener(CourseCreateClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sortDates(activity.selectedDates);
		if (!activity.selectedDates.isEmpty()) {
			activity.dateView.setText(TextUtils.join(",", activity.selectedDates));
		} else {
			activity.dateView.setText("");
		}
		activity.calendarDialog.dismiss();
	}
}
