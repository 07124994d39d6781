package com.cybedor.diver.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Ends a refresh after its delay: FINISHING, then the header slides back.
 */
class DelayedHandler extends Handler {
	final PullToRefreshLayout layout;

	DelayedHandler(PullToRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void handleMessage(Message msg) {
		layout.setState(PullToRefreshLayout.FINISHING);
		layout.scheduleReset();
	}
}
