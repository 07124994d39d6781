/*
 * Pull callbacks for the dynamics list. Pulling down reloads from page 1 with a row count covering
 * every page loaded so far; pulling up raises pageNum and loads that page with 10 rows.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class DynamicPullListener implements PullListener {

	final DynamicNewActivity activity;
	DynamicPullListener(DynamicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// e.g. pageNum 3 gives 3 * 10 = 30, sent as "30".
		int tempCount=activity.pageNum*Integer.parseInt("10");
		String tempRows=new StringBuilder(String.valueOf(tempCount)).toString();
		activity.loadDynamics(1,tempRows, false, false);
	}

	@Override
	public void onLoadMore() {
		activity.pageNum++;
		activity.loadDynamics(activity.pageNum, "10", true, false);
	}

}
