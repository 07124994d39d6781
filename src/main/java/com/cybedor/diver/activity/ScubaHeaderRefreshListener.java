package com.cybedor.diver.activity;

import com.cybedor.diver.widget.PullToRefreshView;

/** Pulled down at the top: the players are listed from page 1 again. */
class ScubaHeaderRefreshListener implements PullToRefreshView.OnHeaderRefreshListener {
	final MissScubaActivity activity;

	ScubaHeaderRefreshListener(MissScubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		activity.listFragment.refresh(view);
	}
}
