/*
 * Keeps the equipment tabs in step with the pager. For each selected page it checks the matching
 * radio and slides the indicator from the old tab to the new one.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.R;

/**
 * 装备页切换时同步 radio 选中状态并移动指示器
 */
class EquipPageChangeListener implements ViewPager.OnPageChangeListener {

	final DiverEquipActivity activity;

	EquipPageChangeListener(final DiverEquipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Offsets are the tab index times the indicator width: width 120 moving from tab 1 to tab
		// 0 gives fromX 120 and toX 0. currentTab must be read before it is overwritten.
		int fromX = activity.currentTab * activity.indicator.getWidth();
		int toX = activity.indicator.getWidth() * position;
		// This is updated before check() so that EquipCheckedListener sees the new page and does
		// not move the pager again.
		activity.currentTab = position;
		switch (position) {
		case 0:
			activity.tabGroup.check(R.id.rent_radio);
			break;
		case 1:
			activity.tabGroup.check(R.id.sale_radio);
			break;
		case 2:
			activity.tabGroup.check(R.id.exchange_radio);
			break;
		default:
			break;
		}
		// 调用动画移动指示器
		activity.slideIndicator(fromX, toX);
	}

}
