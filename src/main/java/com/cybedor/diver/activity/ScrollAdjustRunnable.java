/*
 * Adds 30 dp to the scroll view's current Y, stores the sum in activity.scrollOffset and scrolls
 * there. Example: at 400 px with density 2, it scrolls to 460.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.util.ScreenUtils;

class ScrollAdjustRunnable implements Runnable {
	final TogetherListLoadTask owner;

	ScrollAdjustRunnable(TogetherListLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.scrollOffset = owner.activity.scrollView.getScrollY();
		owner.activity.scrollOffset += ScreenUtils.dpToPx(
				owner.activity, 30.0F);
		owner.activity.scrollView.scrollTo(0,
				owner.activity.scrollOffset);
	}
}
