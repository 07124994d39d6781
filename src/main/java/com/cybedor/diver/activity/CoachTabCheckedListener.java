package com.cybedor.diver.activity;

import android.widget.RadioGroup;

/** The n-th tab shows the n-th page: the coach, the courses, the comments. */
class CoachTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final CoachHomePageActivity activity;

	CoachTabCheckedListener(CoachHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int page = group.indexOfChild(group.findViewById(checkedId));
		if (page >= 0 && page < activity.fragments.size()) {
			activity.pager.setCurrentItem(page);
		}
	}
}
