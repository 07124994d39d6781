package com.cybedor.diver.activity;

import android.widget.RadioGroup;

/**
 * A tab turns the pager to its page, the n-th tab to page n.
 */
class DraftTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final DraftBoxActivity activity;

	DraftTabCheckListener(DraftBoxActivity activity) {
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
