/*
 * Maps the checked tab to a page index: rb_follow gives 1, rb_collect gives 2 and any other id
 * gives 0. It moves the ViewPager only when that index differs from currentIndex, which keeps this
 * from looping with TourPageChangeListener.
 */
package com.cybedor.diver.activity;

import android.widget.RadioGroup;

import com.cybedor.diver.R;

class TourTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final DiverToursActivity activity;
	TourTabCheckListener(DiverToursActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = 0;
		switch (checkedId) {
		case R.id.rb_follow:
			index = 1;
			break;
		case R.id.rb_collect:
			index = 2;
			break;
		}
		if (index != activity.currentIndex) {
			// 翻页切换Tab，否则忽略
			activity.viewPager.setCurrentItem(index);
		}		
	}

}
