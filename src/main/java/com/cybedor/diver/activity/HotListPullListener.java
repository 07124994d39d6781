/*
 * Drives paging for the hot dive site list. Pull-down reloads everything loaded so far as one
 * page, and pull-up moves to the next page and appends its 10 rows.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

/**
 * 热门潜点列表的下拉刷新与上拉加载监听器
 */
class HotListPullListener implements PullListener {

	final DiverDotHotListActivity activity;

	HotListPullListener(final DiverDotHotListActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onRefresh() {
		// 重新加载已加载的全部条目
		activity.loadItems("1", String.valueOf(activity.page
				* Integer.parseInt("10")), false);
	}

	@Override
	public void onLoadMore() {
		activity.page++;
		activity.loadItems(String.valueOf(activity.page),
				"10", true);
	}

}
