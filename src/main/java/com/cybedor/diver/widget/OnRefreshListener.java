package com.cybedor.diver.widget;

/**
 * A PullToRefreshView was pulled down at its top and released: refresh its content.
 */
public interface OnRefreshListener {
	void onRefresh(PullToRefreshView view);
}
