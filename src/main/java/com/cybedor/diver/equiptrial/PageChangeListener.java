package com.cybedor.diver.equiptrial;

import android.support.v4.view.ViewPager;

/**
 * Keeps the dots with the page shown. With more than one picture the first and last pages are
 * copies of the last and first pictures: reaching one of them moves to the picture it copies, so
 * the pictures turn round.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final TrialEquipDetailsActivity activity;

	PageChangeListener(TrialEquipDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		int pages = activity.imageViews.size();
		int dots = activity.dotContainer.getChildCount();
		int picture = pages > dots ? position - 1 : position;
		if (picture < 0) {
			picture = dots - 1;
		} else if (picture >= dots) {
			picture = 0;
		}
		activity.pendingPage = pages > dots ? picture + 1 : picture;
		for (int i = 0; i < dots; i++) {
			activity.dotContainer.getChildAt(i).setEnabled(i == picture);
		}
		activity.currentPage = picture;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// Once the pager rests on a copy, it jumps to the picture that it copies.
		if (state == ViewPager.SCROLL_STATE_IDLE && activity.viewPager.getCurrentItem() != activity.pendingPage) {
			activity.viewPager.setCurrentItem(activity.pendingPage, false);
		}
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}
}
