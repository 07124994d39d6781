/*
 * Keeps the dive site tabs in step with the pager. For each selected page it checks the matching
 * radio and slides the indicator from the old tab to the new one.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.R;

/**
 * 潜点页切换时同步 radio 选中状态并移动指示器
 */
class DotPageChangeListener implements ViewPager.OnPageChangeListener {

	final DiverDotActivity activity;

	DotPageChangeListener(final DiverDotActivity activity) {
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
		// Offsets are the tab index times the indicator width: width 120 moving from tab 0 to tab
		// 2 gives fromX 0 and toX 240. selectedIndex must be read before it is overwritten.
		int fromX = activity.selectedIndex * activity.indicator.getWidth();
		int toX = activity.indicator.getWidth() * position;
		// This is updated before check() so that DotCheckedListener sees the new page and does not
		// move the pager again.
		activity.selectedIndex = position;
		switch (position) {
		case 0:
			activity.tabGroup.check(R.id.hot_radio);
			break;
		case 1:
			activity.tabGroup.check(R.id.pay_radio);
			break;
		case 2:
			activity.tabGroup.check(R.id.free_radio);
			break;
		default:
			break;
		}
		// 调用动画移动指示器
		activity.slideIndicator(fromX, toX);
	}

}
