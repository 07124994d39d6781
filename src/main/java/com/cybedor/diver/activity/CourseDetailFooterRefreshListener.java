package com.cybedor.diver.activity;

import com.cybedor.diver.widget.PullToRefreshView;

/** The course is one page: pulling up has nothing more to load. */
class CourseDetailFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final DiverCourseDetailActivity activity;

	CourseDetailFooterRefreshListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		view.finishLoadMore();
	}
}
