package com.cybedor.diver.fragment;

/**
 * Stops the loading animation and clears the animating flag.
 */
class LoadingResetRunnable implements Runnable {

	final HomeFragment owner;

	LoadingResetRunnable(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.loadingAnimation != null) {
			owner.loadingAnimation.stop();
		}
		owner.animating = false;
	}
}
