package com.cybedor.diver.activity;

/** Once laid out, the page starts at its top. */
class CoachPhotoLoadRunnable implements Runnable {
	final CoachHomePageActivity activity;

	CoachPhotoLoadRunnable(CoachHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.contentView.scrollTo(0, 0);
	}
}
