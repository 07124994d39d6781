package com.cybedor.diver.widget.pullview;

import android.os.Handler;
import android.os.Message;

/**
 * Lays the expandable list out again on the UI thread once its size has settled.
 */
class ExpandableRefreshHandler extends Handler {
	final PullToRefreshExpandableListView view;

	ExpandableRefreshHandler(PullToRefreshExpandableListView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.getRefreshableView().requestLayout();
	}
}
