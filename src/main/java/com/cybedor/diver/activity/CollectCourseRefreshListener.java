package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

/** Pulling down reloads the collected courses from page 1; pulling up loads the next page. */
class CollectCourseRefreshListener implements PullListener {

	final CollectDiveCourseActivity activity;

	CollectCourseRefreshListener(CollectDiveCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.fetchDiveCourses("", activity.page, "10");
	}

	@Override
	public void onLoadMore() {
		activity.page += 1;
		activity.fetchDiveCourses("", activity.page, "10");
	}
}
