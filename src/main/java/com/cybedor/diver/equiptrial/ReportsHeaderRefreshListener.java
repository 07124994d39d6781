package com.cybedor.diver.equiptrial;

import com.cybedor.diver.widget.PullToRefreshView;

/**
 * Pulling the reports down reloads the first page in place of the cards shown.
 */
class ReportsHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {

	final TrialReportsSingleActivity activity;

	ReportsHeaderRefreshListener(TrialReportsSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.page = 1;
		activity.loadReports(activity.page, "10", true);
	}
}
