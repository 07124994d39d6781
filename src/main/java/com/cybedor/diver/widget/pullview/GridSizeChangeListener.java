package com.cybedor.diver.widget.pullview;

/**
 * New and old size of a PullToRefreshGridView.
 */
public interface GridSizeChangeListener {
	void onSizeChanged(int w, int h, int oldw, int oldh);
}
