package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.util.DensityUtil;

/** A tab picked turns the pager to its page and slides the line under it. */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final DiverPlayerDetailsActivity activity;

	TabCheckListener(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		if (index < 0) {
			return;
		}
		int width = DensityUtil.getScreenWidth(activity) / 2;
		activity.animateIndicator((int) activity.indicatorImage.getTranslationX(), index * width);
		activity.viewPager.setCurrentItem(index);
	}
}
