package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.R;

/**
 * Keeps the title radio group and float button icon in step when the user swipes pages.
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final SelectRecordTabActivity activity;

	TabPageChangeListener(SelectRecordTabActivity activity) {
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
		// Positions other than 0 and 1 change neither the tab nor the icon.
		switch (position) {
			case 0:
				activity.titleView.setRadioGroupCheck("left");
				activity.floatButton.setImageResource(R.drawable.record_tianjia_grayblue);
				break;
			case 1:
				activity.titleView.setRadioGroupCheck("right");
				activity.floatButton.setImageResource(R.drawable.record_tianjia_blue);
				break;
		}
	}
}
