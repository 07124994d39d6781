/*
 * On each page selection, slides the indicator from the old page's offset to the new one and
 * checks the matching tab.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * Keeps the tab and its indicator in step with the page shown.
 */
class DraftPageChangeListener implements ViewPager.OnPageChangeListener {

	final DraftBoxActivity activity;

	DraftPageChangeListener(DraftBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The offsets are the page index times indicatorWidth. For example, going from page 0 to
		// page 2 with a width of 120 slides from 0 to 240. currentPage must still hold the old
		// page here.
		activity.slideIndicator(activity.currentPage * activity.indicatorWidth, position * activity.indicatorWidth);
		activity.currentPage = position;
		// The bound check skips pages that have no tab.
		if (position < activity.tabGroup.getChildCount()) {
			((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
