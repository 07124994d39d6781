package com.cybedor.diver.activity;

import android.view.View;
import android.widget.RadioGroup;
import com.cybedor.diver.util.DensityUtil;

/** A tab picked turns the pager to its page and slides the line under it. */
class BlogTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final DiverBlogsDetailsActivity activity;

	BlogTabCheckedListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = group.indexOfChild(group.findViewById(checkedId));
		if (index < 0) {
			return;
		}
		int width = DensityUtil.getScreenWidth(activity) / 2;
		activity.slideView(activity.tabIndex * width, index * width);
		activity.tabIndex = index;
		activity.viewPager.setCurrentItem(index);
	}
}
