/*
 * Connects the detail page's pull-down gesture to a reload of the course with the page's current
 * course id.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.PullToRefreshView;

/** Pulling the page down reloads the course. */
class CourseDetailHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final DiverCourseDetailActivity activity;

	CourseDetailHeaderRefreshListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.reloadCourse(activity.courseId);
	}
}
