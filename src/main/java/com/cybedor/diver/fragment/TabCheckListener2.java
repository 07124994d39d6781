/*
 * Moves the pager to page 0 or 1 when the left or right title tab is checked. TabPageListener2
 * does the reverse, so tabs and pages stay in step.
 */
package com.cybedor.diver.fragment;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

class TabCheckListener2 implements RadioGroup.OnCheckedChangeListener {
	final BarAppointmentFragment fragment;

	TabCheckListener2(BarAppointmentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.tab_left:
			fragment.viewPager.setCurrentItem(0);
			break;
		case R.id.tab_right:
			fragment.viewPager.setCurrentItem(1);
			break;
		}
	}
}
