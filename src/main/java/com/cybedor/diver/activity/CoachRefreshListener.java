/*
 * Serves two screens. Each constructor sets one of activity and homePage and leaves the other
 * null, so the pull callbacks belong to the coach list and onRefresh to a coach's page. Both pulls
 * ask for pages of 10 with the list's current request.
 */
package com.cybedor.diver.activity;

import android.widget.ListView;

import android.text.TextUtils;

import com.cybedor.diver.widget.ConfirmListener;
import com.cybedor.diver.widget.pullview.PullToRefreshBase;

/**
 * Pulling down reloads the coaches from page 1; pulling up loads the next page. On a coach's page,
 * pulling down shows the coach again.
 */
class CoachRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>, ConfirmListener {
	final FindCoachActivity activity;
	final CoachHomePageActivity homePage;

	CoachRefreshListener(FindCoachActivity activity) {
		this.activity = activity;
		this.homePage = null;
	}

	CoachRefreshListener(CoachHomePageActivity homePage) {
		this.activity = null;
		this.homePage = homePage;
	}

	@Override
	public void onRefresh() {
		// Skips when the page is closing or has no user id to fetch.
		if (!homePage.isFinishing() && !TextUtils.isEmpty(homePage.userId)) {
			homePage.fetchCoachInfo(homePage.userId);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.pageNum = 1;
		activity.loadCoaches(activity.requestBean, activity.pageNum, "10");
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// pageNum is raised before loading; CoachLoadTask lowers it again when that page comes
		// back empty or fails.
		activity.pageNum++;
		activity.loadCoaches(activity.requestBean, activity.pageNum, "10");
	}
}
