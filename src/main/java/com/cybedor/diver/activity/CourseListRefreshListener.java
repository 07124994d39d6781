package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

/**
 * Pulling down loads page 1 again, pulling up the next page, with the place still checked in the
 * filter.
 */
class CourseListRefreshListener implements PullListener {
	final DiverCourseActivity activity;

	CourseListRefreshListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		activity.pageIndex++;
		load();
	}

	private void load() {
		activity.loadCourses(null, null, null, null, null, activity.pageIndex, "10", false,
				activity.singleAdapter.getCheckedText(), "", activity.sortOrder);
	}
}
