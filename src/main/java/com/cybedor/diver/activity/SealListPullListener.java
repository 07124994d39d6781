package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class SealListPullListener implements PullListener {
	@Override
	public void onRefresh() {
		// A refresh reloads page "1" sized to the rows already shown, so the list keeps its
		// length. For example, 30 rows gives size "30". While the list is empty the size is "10"
		// (one page).
		String size = "10";
		
		if (activity.adapter != null && activity.adapter.getCount() > 0) {
			size = new StringBuilder(String.valueOf(activity.adapter.getCount())).toString();
		}
		
		activity.loadSeals("1", size, false);
	}

	@Override
	public void onLoadMore() {
		// The page counter is advanced before the request, and each further page asks for 10 rows.
		activity.page += 1;
		
		activity.loadSeals(new StringBuilder(String.valueOf(activity.page)).toString(), "10", true);
	}
	
	SealListPullListener(SealListActivity arg) {
		activity = arg;
	}
	
	private final SealListActivity activity;
}
