package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.cybedor.diver.R;
import com.cybedor.diver.adapter.CourseFilterAdapter;

/**
 * Confirms the picked range (one day when only a start was tapped): it is put in force and shown,
 * checked, as the day grid's second cell; the calendar closes.
 */
class CourseListCalendarConfirmClickListener implements View.OnClickListener {
	final DiverCourseActivity activity;

	CourseListCalendarConfirmClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.selectedStart)) {
			if (TextUtils.isEmpty(activity.selectedEnd)) {
				activity.selectedEnd = activity.selectedStart;
			}
			activity.startDate = activity.selectedStart;
			activity.endDate = activity.selectedEnd;
			while (activity.dayItems.size() > 1) {
				activity.dayItems.remove(1);
			}
			activity.dayItems.add(activity.startDate.equals(activity.endDate) ? activity.startDate
					: activity.startDate + "~" + activity.endDate);
			GridView days = (GridView) activity.filterPopup.getContentView().findViewById(R.id.course_filter_day);
			((CourseFilterAdapter) days.getAdapter()).checkOnly(1);
		}
		activity.calendarPopup.dismiss();
	}
}
