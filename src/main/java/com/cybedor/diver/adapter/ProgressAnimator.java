/*
 * Counts a distance down from refreshOffset to zero by posting eleven messages with code 102 to
 * feedHandler, 10 ms apart, each carrying the distance in arg1.
 */
package com.cybedor.diver.adapter;

import android.os.Message;

class ProgressAnimator implements Runnable {

	final CircleFeedAdapter host;

	private final int steps;

	private final int stepSize;

	public ProgressAnimator(CircleFeedAdapter host) {
		this.host = host;
		this.steps = 10;
		this.stepSize = host.refreshOffset / steps;
	}

	@Override
	public void run() {
		// With refreshOffset 105, the step is 10 and arg1 runs 105, 95, … 15 and then 0. The last
		// value is set directly, so the division remainder cannot stop it short of zero.
		for (int i = 0; i <= steps; i++) {
			int distance = 0;
			if (i == steps)
				distance = 0;
			else {
				distance = host.refreshOffset - stepSize * i;
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			Message msg = Message.obtain();
			msg.what = 102;
			msg.arg1 = distance;
			host.feedHandler.sendMessage(msg);
		}
	}
}
