package com.cybedor.diver.activity;

import android.widget.PopupWindow;

/** The filter closed: its header is no longer shown selected. */
class CourseListFilterDismissListener implements PopupWindow.OnDismissListener {
	final DiverCourseActivity activity;

	CourseListFilterDismissListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.filterLayout.setSelected(false);
	}
}
