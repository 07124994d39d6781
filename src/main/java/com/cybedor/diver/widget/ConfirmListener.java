package com.cybedor.diver.widget;

/**
 * A PullToRefreshLayout was released past its threshold: start refreshing, then call
 * finishRefresh.
 */
public interface ConfirmListener {
	void onRefresh();
}
