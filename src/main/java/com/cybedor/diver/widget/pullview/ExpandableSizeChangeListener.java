package com.cybedor.diver.widget.pullview;

/**
 * New and old size of a PullToRefreshExpandableListView.
 */
public interface ExpandableSizeChangeListener {
	void onSizeChanged(int w, int h, int oldw, int oldh);
}
