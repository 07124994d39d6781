package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the like button of the circle image browser in step with the page shown.
 */
class CirclePageChangeListener implements ViewPager.OnPageChangeListener {

	final ImageBrowseCircleActivity activity;

	CirclePageChangeListener(ImageBrowseCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (position < activity.circleItems.size()) {
			activity.updateLikeState(position);
		}
	}
}
