package com.cybedor.diver.activity;

import com.cybedor.diver.widget.PullToRefreshView;

/** Pulled up at the bottom: the next page of players is added. */
class ScubaFooterRefreshListener implements PullToRefreshView.OnFooterRefreshListener {
	final MissScubaActivity activity;

	ScubaFooterRefreshListener(MissScubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.listFragment.loadMore(view);
	}
}
