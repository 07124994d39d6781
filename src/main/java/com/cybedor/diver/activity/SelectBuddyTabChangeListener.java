package com.cybedor.diver.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.cybedor.diver.R;

class SelectBuddyTabChangeListener implements RadioGroup.OnCheckedChangeListener {
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Pager indexes depend on secondRadio. When it is visible, the tabs map to pages 0–3. When
		// it is GONE, the third tab is page 1 and the fourth is page 2.
		switch (checkedId) {
		case R.id.radio_buddy_tab_first:
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.radio_buddy_tab_second:
			// The second tab only moves the pager while secondRadio is visible.
			if (activity.secondRadio.getVisibility() == View.VISIBLE) {
				activity.viewPager.setCurrentItem(1);
			}
			break;
		case R.id.radio_buddy_tab_third:
			if (activity.secondRadio.getVisibility() == View.GONE) {
				activity.viewPager.setCurrentItem(1);
			} else {
				activity.viewPager.setCurrentItem(2);
			}
			break;
		case R.id.radio_buddy_tab_fourth:
			if (activity.secondRadio.getVisibility() == View.GONE) {
				activity.viewPager.setCurrentItem(2);
			} else {
				activity.viewPager.setCurrentItem(3);
			}
			break;
		default:
			break;
		}
	}
	
	SelectBuddyTabChangeListener(SelectBuddyActivity arg) {
		activity = arg;
	}
	
	private final SelectBuddyActivity activity;
}
