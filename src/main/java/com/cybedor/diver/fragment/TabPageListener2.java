/*
 * On each page change, records the page in selectedTab, sets the bar list's type to "1" for page 0
 * or "2" for page 1, and checks the matching title tab. The scroll callbacks do nothing, and pages
 * other than 0 and 1 are ignored.
 */
package com.cybedor.diver.fragment;

import android.support.v4.view.ViewPager;

class TabPageListener2 implements ViewPager.OnPageChangeListener {
	final BarAppointmentFragment fragment;

	TabPageListener2(BarAppointmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 0:
			this.fragment.selectedTab = 0;
			this.fragment.barListView.type = "1";
			this.fragment.titleView.setRadioGroupCheck("left");
			break;
		case 1:
			this.fragment.barListView.type = "2";
			this.fragment.selectedTab = 1;
			this.fragment.titleView.setRadioGroupCheck("right");
			break;
		}
	}
}
