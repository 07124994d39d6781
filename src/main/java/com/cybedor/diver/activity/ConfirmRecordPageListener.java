/*
 * Keeps the title radio group in step when the pager is swiped: page 0 checks the left radio and
 * page 1 the right. Other positions and scroll events change nothing.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

class ConfirmRecordPageListener implements ViewPager.OnPageChangeListener {

	final ConfirmRecordActivity activity;

	ConfirmRecordPageListener(ConfirmRecordActivity act) {
		activity = act;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		switch(position){
		case 0:
			activity.titleView.setRadioGroupCheck("left");
			break;
		case 1:
			activity.titleView.setRadioGroupCheck("right");
			break;
		}
	}
}
