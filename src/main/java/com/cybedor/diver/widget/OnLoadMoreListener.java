package com.cybedor.diver.widget;

/**
 * A PullToRefreshView was pulled up at its bottom and released: load the next page.
 */
public interface OnLoadMoreListener {
	void onLoadMore(PullToRefreshView view);
}
