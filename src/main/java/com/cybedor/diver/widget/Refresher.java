package com.cybedor.diver.widget;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Ticks the layout's handler every period ms, which moves the header one step back, until
 * cancelled.
 */
class Refresher {
	private final PullToRefreshLayout layout;
	private final Handler handler;
	private Timer timer;

	Refresher(PullToRefreshLayout layout, Handler handler) {
		this.layout = layout;
		this.handler = handler;
	}

	void schedule(long period) {
		cancel();
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.obtainMessage().sendToTarget();
			}
		}, 0, period);
	}

	void cancel() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
