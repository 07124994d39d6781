package com.cybedor.diver.coursemanage;

import com.cybedor.diver.widget.pullview.PullToRefreshBase;

/** Pulling the class list down reloads its first page; pulling it up loads the next page. */
class ClassRefreshListener implements PullToRefreshBase.OnRefreshListener {
	final ClassManageActivity activity;

	ClassRefreshListener(ClassManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh() {
		activity.loadClasses(activity.course.getCourseId(), 1, "10", false);
	}

	@Override
	public void onPullUpToRefresh() {
		activity.loadClasses(activity.course.getCourseId(), activity.pageIndex + 1, "10", false);
	}
}
