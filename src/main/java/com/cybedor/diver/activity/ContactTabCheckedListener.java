/*
 * Converts a checked tab into its index among the group's children, then slides the indicator and
 * moves the pager to that page.
 */
package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.util.DensityUtil;

/**
 * The checked tab's position is the page to show; the indicator slides under it.
 */
class ContactTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ContactActivity activity;

	ContactTabCheckedListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		// An id that is not in the group gives index -1, and tabs beyond the fragment count are
		// ignored.
		if (index < 0 || index >= activity.fragments.size()) {
			return;
		}
		// Each tab gets an equal share of the screen: with 1080 px and 3 fragments, moving from
		// tab 0 to tab 2 animates from 0 to 720.
		int width = DensityUtil.getScreenWidth(activity) / activity.fragments.size();
		activity.animateIndicator(activity.tabIndex * width, index * width);
		activity.tabIndex = index;
		activity.pager.setCurrentItem(index);
	}
}
