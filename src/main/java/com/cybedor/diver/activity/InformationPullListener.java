package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

/**
 * Pull down reloads page 1; pull up loads the next page of 10.
 */
class InformationPullListener implements PullListener {

	final InformationActivity activity;

	InformationPullListener(InformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.loadList("", "1", "10", "1");
	}

	@Override
	public void onLoadMore() {
		activity.page++;
		activity.loadList("", activity.page + "", "10", "1");
	}
}
