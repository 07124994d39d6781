/*
 * Maps the checked radio in DiverEquipActivity to a pager page (sale 1, exchange 2, anything else
 * 0) and moves the pager.
 */
package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

/**
 * 装备页切换的 radio 点击事件监听器
 */
class EquipCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final DiverEquipActivity activity;
	
	EquipCheckedListener(final DiverEquipActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int currentTab = 0;
		switch (checkedId) {
        case R.id.sale_radio:
            currentTab = 1;
            break;
        case R.id.exchange_radio:
            currentTab = 2;
            break;
        default:
            break;
        }
        // Comparing with currentTab stops a second setCurrentItem when EquipPageChangeListener
        // checks the radio after a swipe.
        if (currentTab != activity.currentTab) {
            activity.viewPager.setCurrentItem(currentTab);
        }
	}

}
