package com.cybedor.diver.activity;

import android.widget.ListView;

import com.cybedor.diver.widget.pullview.PullToRefreshBase;

/** Pulling down reloads the coaches from page 1; pulling up loads the next page. */
class CoachRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final FindCoachActivity activity;

	CoachRefreshListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNum = 1;
		activity.loadCoaches(activity.requestBean, activity.pageNum, "10");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNum++;
		activity.loadCoaches(activity.requestBean, activity.pageNum, "10");
	}
}
