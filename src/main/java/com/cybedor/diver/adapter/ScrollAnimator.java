/*
 * Brings host.pullDistance back to zero in 25 steps of curDistance / 25, sleeping 10 ms between
 * steps. After each change it posts a code-100 message so feedHandler can read the new value.
 */
package com.cybedor.diver.adapter;

import android.os.Message;

class ScrollAnimator implements Runnable {

	final CircleFeedAdapter host;

	private int step;

	public ScrollAnimator(CircleFeedAdapter host, int curDistance) {
		this.host = host;
		step = curDistance / 25;
	}

	@Override
	public void run() {
		// With curDistance and pullDistance both 250, 24 steps give 240 down to 10 and the last
		// step sets 0. When curDistance is below 25, the step is 0 and only the last step changes
		// the value.
		for (int i = 0; i < 25; i++) {
			if (i == 24)
				host.pullDistance = 0;
			else {
				host.pullDistance = host.pullDistance - step;
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			Message msg = Message.obtain();
			msg.what = 100;
			host.feedHandler.sendMessage(msg);
		}
	}
}
