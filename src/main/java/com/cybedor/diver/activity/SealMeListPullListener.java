package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class SealMeListPullListener implements PullListener {
	SealMeListPullListener(SealMeListActivity arg) {
		activity = arg;
	}

	@Override
	public void onRefresh() {
		// A refresh reloads page "1" sized to the rows already shown, for example "30" for 30
		// rows. While the list is empty the size is "10" (one page).
		String size = "10";
		
		if (activity.adapter != null && activity.adapter.getCount() > 0) {
			size = new StringBuilder(String.valueOf(activity.adapter.getCount())).toString();
		}
		
		activity.loadMySeals("1", size, false);
	}
	
	@Override
	public void onLoadMore() {
		// The page counter is advanced before the request, and each further page asks for 10 rows.
		activity.page += 1;
		activity.loadMySeals(new StringBuilder(String.valueOf(activity.page)).toString(), "10", true);
	}
	
	private final SealMeListActivity activity;
}
