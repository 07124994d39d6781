package com.cybedor.diver.equiptrial;

import com.cybedor.diver.widget.PullToRefreshView;

/**
 * Pulling the reports up loads the next page below the cards shown.
 */
class ReportsFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {

	final TrialReportsSingleActivity activity;

	ReportsFooterRefreshListener(TrialReportsSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.page++;
		activity.loadReports(activity.page, "10", false);
	}
}
