package com.cybedor.diver.activity;

/**
 * With no position yet, asks for it again.
 */
class NearbyLocationRetryRunnable implements Runnable {

	final NearbyActivity activity;

	NearbyLocationRetryRunnable(NearbyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.latitude == -99999) {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
