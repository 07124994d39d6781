/*
 * Keeps NotificationCenterActivity's currentTab and its title radio group in step with swipes.
 * Only onPageSelected does work; the scroll callbacks are left empty.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the title's tab in step with the page the user swiped to.
 */
class NotificationPageChangeListener implements ViewPager.OnPageChangeListener {

	final NotificationCenterActivity activity;

	NotificationPageChangeListener(NotificationCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Skips the update when the page already matches currentTab, so a turn caused by the tab
		// does not check the tab again.
		if (position == activity.currentTab) {
			return;
		}
		activity.currentTab = position;
		// Page 0 maps to tab "1"; any other page maps to "2".
		activity.tabTitleView.setRadioGroupCheck(position == 0 ? "1" : "2");
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
