package com.cybedor.diver.activity;

/** Locating stops when no fix came in time. */
class LocationTimeoutRunnable implements Runnable {

	final SendBarPhotoActivity activity;

	LocationTimeoutRunnable(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.locating = false;
		activity.releaseLocation();
	}
}
