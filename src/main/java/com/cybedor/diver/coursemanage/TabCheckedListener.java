/*
 * Turns a tab check into an indicator slide and a pager page change, remembering the tab in the
 * activity's currentIndex.
 */
package com.cybedor.diver.coursemanage;

import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

import com.cybedor.diver.R;

/**
 * A checked tab shows its page (0 classes, 1 enrollment) and slides the indicator, a tab wide,
 * under it.
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final CourseManageActivity activity;

	TabCheckedListener(CourseManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = checkedId == R.id.rb_course_join ? 1 : 0;
		int width = activity.indicator.getLayoutParams().width;
		// Moves from the old tab's offset to the new one: with a 180-px indicator, going from tab
		// 0 to tab 1 slides from 0 to 180.
		TranslateAnimation animation = new TranslateAnimation(activity.currentIndex * width, index * width, 0, 0);
		animation.setDuration(200);
		// Keeps the indicator at its end offset once the 200 ms run is over.
		animation.setFillAfter(true);
		activity.indicator.startAnimation(animation);
		// Updated only after the animation is built, since its start offset needs the old index.
		activity.currentIndex = index;
		activity.pager.setCurrentItem(index);
	}
}
