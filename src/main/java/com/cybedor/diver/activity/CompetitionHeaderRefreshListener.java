package com.cybedor.diver.activity;

import com.cybedor.diver.widget.PullToRefreshView;

/** Pulled down at the top: the competitions are loaded from page 1 again. */
class CompetitionHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final DiverCompetitionActivity activity;

	CompetitionHeaderRefreshListener(DiverCompetitionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.page = 1;
		activity.loadPage(activity.page, "10", false);
	}
}
