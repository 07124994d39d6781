package com.cybedor.diver.widget.pullview;

/**
 * Size or scroll change of a pull-to-refresh view, in the order of View.onSizeChanged.
 */
public interface OnScrollChangedListener {
	void onScrollChanged(int l, int t, int oldl, int oldt);
}
