package com.cybedor.diver.widget.pullview;

/**
 * Runs after a size change of the grid and asks its handler to lay the grid out again.
 */
class GridDelayedTask implements Runnable {
	final PullToRefreshGridView view;

	GridDelayedTask(PullToRefreshGridView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.handler.sendEmptyMessage(0);
	}
}
