package com.cybedor.diver.equiptrial;

/**
 * Turns the trial's pictures to the next page every 2 s while the screen shows more than one
 * picture.
 */
class AutoScrollRunnable implements Runnable {

	final TrialEquipDetailsActivity activity;

	AutoScrollRunnable(TrialEquipDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.imageViews.size() > 1) {
			activity.viewPager.setCurrentItem(activity.viewPager.getCurrentItem() + 1);
		}
		activity.handler.postDelayed(this, 2000);
	}
}
