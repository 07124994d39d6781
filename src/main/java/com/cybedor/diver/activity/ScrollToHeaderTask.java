/*
 * Scrolls the like tab to the header edge or to the saved offset.
 */
package com.cybedor.diver.activity;

class ScrollToHeaderTask implements Runnable {
	final TabCheckedListener tabListener;

	ScrollToHeaderTask(TabCheckedListener tabListener) {
		this.tabListener = tabListener;
	}

	@Override
	public void run() {
		int headerHeight = this.tabListener.activity.contentContainer
				.getHeight();
		int offset = headerHeight;
		// With a saved offset, that offset is used if it reaches the header height; otherwise the
		// view returns to the top. For example, with a header of 500, a saved 650 gives 650 and a
		// saved 300 gives 0.
		if (this.tabListener.activity.panelMinHeight != 0) {
			offset = this.tabListener.activity.panelMinHeight >= headerHeight ? this.tabListener.activity.panelMinHeight
					: 0;
		}
		this.tabListener.activity.scrollView.scrollTo(0, offset);
	}
}
