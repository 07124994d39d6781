package com.cybedor.diver.fragment;

/**
 * Waits touchDelayMs on a worker thread, then asks the handler (message 1) to check the floating
 * icon.
 */
class DelayedMessageRunnable implements Runnable {

	final HomeFragment owner;

	DelayedMessageRunnable(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(HomeFragment.touchDelayMs);
		} catch (InterruptedException e) {
			return;
		}
		owner.handler.sendEmptyMessage(1);
	}
}
