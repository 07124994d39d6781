package com.cybedor.diver.widget;

import android.os.Handler;
import android.os.Message;

/**
 * One step of the header sliding back: down to the threshold while refreshing (unless pulled
 * again), else to 0, where the layout closes and the ticks stop.
 */
class UiHandler extends Handler {
	final PullToRefreshLayout layout;

	UiHandler(PullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		// Faster the further the header is out: 8 px at 0, more as the pull grows.
		float speed = (float) (8 + 5 * Math.tan(Math.PI / 2 / Math.max(1, layout.getMeasuredHeight())
				* layout.pullDistance));
		layout.pullDistance -= speed;
		if (layout.state == PullToRefreshLayout.REFRESHING && !layout.hasPulled
				&& layout.pullDistance <= layout.refreshThreshold) {
			layout.pullDistance = layout.refreshThreshold;
			layout.refresher.cancel();
		}
		if (layout.pullDistance <= 0) {
			layout.pullDistance = 0;
			if (layout.state != PullToRefreshLayout.REFRESHING) {
				layout.setState(PullToRefreshLayout.CLOSE);
			}
			layout.refresher.cancel();
		}
		layout.requestLayout();
	}
}
