package com.cybedor.diver.widget.pullview;

import android.os.Handler;
import android.os.Message;

/**
 * Lays the grid out again on the UI thread once its size has settled.
 */
class GridRefreshHandler extends Handler {
	final PullToRefreshGridView view;

	GridRefreshHandler(PullToRefreshGridView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.getRefreshableView().requestLayout();
	}
}
