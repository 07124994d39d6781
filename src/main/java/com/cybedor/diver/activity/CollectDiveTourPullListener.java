/*
 * Maps pull gestures on the tour list to loads: a refresh re-requests all pages seen so far in one
 * call, and a load-more fetches the next page of ten.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class CollectDiveTourPullListener implements PullListener {

	final CollectDiveTourActivity activity;

	CollectDiveTourPullListener(CollectDiveTourActivity act) {
		activity = act;
	}

    @Override
    public void onRefresh() {
	    String pageSize = "10";
		// With page 2, the refresh sends page "1" with size "20".
		String page = String.valueOf(activity.page * Integer.parseInt(pageSize));
		activity.loadTours("1", page, false);
    }

    @Override
    public void onLoadMore() {
	    activity.page += 1;
		activity.loadTours(String.valueOf(activity.page), "10", true);
    }
}
