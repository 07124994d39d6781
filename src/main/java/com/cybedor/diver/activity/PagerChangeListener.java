/*
 * Keeps the player details tab group matched to the pager by checking the radio button at the
 * selected page's index.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/** A page turned to checks its tab. */
class PagerChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final DiverPlayerDetailsActivity activity;

	PagerChangeListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	/**
	 * The tab group's child at each page index must be a RadioButton; any other child throws
	 * ClassCastException.
	 */
	@Override
	public void onPageSelected(int position) {
		((RadioButton) activity.tabGroup.getChildAt(position)).setChecked(true);
	}
}
