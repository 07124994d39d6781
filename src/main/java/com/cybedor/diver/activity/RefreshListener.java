package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullToRefreshBase;

/**
 * Pulling a shop's coach team down reloads the first page; pulling up loads the next.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener {

	final ShopCoachTamActivity activity;

	RefreshListener(ShopCoachTamActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh() {
		activity.page = 1;
		activity.loadPage(activity.shopId, activity.page, "10");
	}

	@Override
	public void onPullUpToRefresh() {
		activity.page++;
		activity.loadPage(activity.shopId, activity.page, "10");
	}
}
