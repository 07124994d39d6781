package com.cybedor.diver.coursemanage;

import com.cybedor.diver.widget.pullview.PullToRefreshBase;

/** Pulling the destinations down reloads their first page; pulling up loads the next page. */
class DestinationRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final CourseDestinationActivity activity;

	DestinationRefreshListener(CourseDestinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh() {
		activity.loadDestinations(activity.courseId, 1, "10", false);
	}

	@Override
	public void onPullUpToRefresh() {
		activity.loadDestinations(activity.courseId, activity.page + 1, "10", false);
	}
}
