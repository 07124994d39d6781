/*
 * Restores the comment tab's saved offset, panelHeight. It is posted from the tab listener so it
 * runs after the list height is recomputed.
 */
package com.cybedor.diver.activity;

class ScrollToSavedPositionTask implements Runnable {
	final TabCheckedListener tabListener;

	ScrollToSavedPositionTask(TabCheckedListener tabListener) {
		this.tabListener = tabListener;
	}

	@Override
	public void run() {
		this.tabListener.activity.scrollView.scrollTo(0,
				this.tabListener.activity.panelHeight);
	}
}
