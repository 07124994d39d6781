/*
 * Keeps the radio tabs and the sliding indicator in step with the pager. When a page is selected,
 * it checks the matching radio, loads that tab's buddies where the case calls for it, and slides
 * the indicator from the old page's offset to the new one. currentPage is shared with the activity
 * and must hold the previous page when this runs.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cybedor.diver.R;

class SelectBuddyPageChangeListener implements ViewPager.OnPageChangeListener {
	
	SelectBuddyPageChangeListener(SelectBuddyActivity arg) {
		activity = arg;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// An offset is the page index times the indicator width. For example, moving from page 1
		// to page 3 with a 120 px indicator slides from 120 to 360. The old offset must be read
		// before currentPage is overwritten.
		int i = activity.currentPage * activity.indicator.getWidth();
		int j = position * activity.indicator.getWidth();
		activity.currentPage = position;
		
		// This mirrors SelectBuddyTabChangeListener's mapping. It checks the matching radio and
		// refreshes that tab's data. When secondRadio is GONE, page 1 is the third tab and page 2
		// is the fourth.
		switch (position) {
		case 0:
			activity.tabGroup.check(R.id.radio_buddy_tab_first);
			activity.firstTab.showQrCode(activity.title);
			break;
		case 1:
			if (activity.secondRadio.getVisibility() == View.VISIBLE) {
				activity.tabGroup.check(R.id.radio_buddy_tab_second);
			} else {
				activity.tabGroup.check(R.id.radio_buddy_tab_third);
				activity.secondTab.loadBuddies(activity.taggedBuddies);
			}
			break;
		case 2:
			if (activity.secondRadio.getVisibility() == View.GONE) {
				activity.tabGroup.check(R.id.radio_buddy_tab_fourth);
				activity.fifthTab.loadBuddies(activity.groupedBuddies);
			} else {
				activity.tabGroup.check(R.id.radio_buddy_tab_third);
				activity.secondTab.loadBuddies(activity.taggedBuddies);
			}
			break;
		case 3:
			activity.tabGroup.check(R.id.radio_buddy_tab_fourth);
			activity.fifthTab.loadBuddies(activity.groupedBuddies);
			break;
		default:
			break;
		}
		
		activity.slideIndicator(i, j);
	}
	
	private final SelectBuddyActivity activity;
}
