package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

/**
 * The filter's choices: the price group sets the price order (the position of the checked
 * button), the level group the category by its name. The sex group has no field in the filter
 * and changes nothing.
 */
class FilterCheckListener implements RadioGroup.OnCheckedChangeListener {
	final FindCoachActivity activity;

	FilterCheckListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == activity.priceGroup) {
			activity.filterBean.setPriceSort(String.valueOf(group.indexOfChild(group.findViewById(checkedId))));
		} else if (group == activity.levelGroup) {
			if (checkedId == R.id.first_level) {
				activity.filterBean.setLanguageName(activity.getString(R.string.fellow));
			} else if (checkedId == R.id.second_level) {
				activity.filterBean.setLanguageName(activity.getString(R.string.active));
			}
		}
	}
}
