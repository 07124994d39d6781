package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

/**
 * The title's two tabs turn the pager to the message page (0) or the dynamic page (1).
 */
class NotificationTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final NotificationCenterActivity activity;

	NotificationTabCheckedListener(NotificationCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.blogBt:
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.tripBt:
			activity.viewPager.setCurrentItem(1);
			break;
		}
	}
}
