package com.cybedor.diver.widget.pullview;

/**
 * Runs after a size change of the expandable list and asks its handler to lay the list out again.
 */
class ExpandableDelayedTask implements Runnable {
	final PullToRefreshExpandableListView view;

	ExpandableDelayedTask(PullToRefreshExpandableListView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.handler.sendEmptyMessage(0);
	}
}
