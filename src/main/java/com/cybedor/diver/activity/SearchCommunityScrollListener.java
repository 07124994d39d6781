package com.cybedor.diver.activity;

import android.widget.AbsListView;

/**
 * Asks for the next page of the same search when the list comes to rest at its last row.
 */
class SearchCommunityScrollListener implements AbsListView.OnScrollListener {

	final SearchCommunityActivity activity;

	SearchCommunityScrollListener(SearchCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.pageIndex++;
			activity.searchCommunities(activity.getKeyword());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
