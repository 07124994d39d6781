package com.cybedor.diver.widget.pullview;

/**
 * A pull-to-refresh list was pulled past its threshold: down at the top (onRefresh) or up at the
 * bottom (onLoadMore).
 */
public interface PullListener {
	void onRefresh();

	void onLoadMore();
}
