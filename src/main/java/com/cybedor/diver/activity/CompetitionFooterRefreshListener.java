package com.cybedor.diver.activity;

import com.cybedor.diver.widget.PullToRefreshView;

/** Pulled up at the bottom: the next page of competitions is added. */
class CompetitionFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final DiverCompetitionActivity activity;

	CompetitionFooterRefreshListener(DiverCompetitionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.page++;
		activity.loadPage(activity.page, "10", false);
	}
}
