package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tabs in step with the page the user swiped to.
 */
class ContactPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ContactActivity activity;

	ContactPageChangeListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if (position < activity.tabGroup.getChildCount()) {
			activity.tabGroup.check(activity.tabGroup.getChildAt(position).getId());
		}
	}
}
