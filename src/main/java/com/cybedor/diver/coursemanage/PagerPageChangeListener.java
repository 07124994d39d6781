/*
 * Keeps the tab group in step with the pager: a selected page checks its tab, and scroll progress
 * is ignored.
 */
package com.cybedor.diver.coursemanage;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.R;

/** A page swiped to checks its tab. */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
	final CourseManageActivity activity;

	PagerPageChangeListener(CourseManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Page 1 is the enrollment tab; any other position, including 0, checks the class tab.
		activity.tabGroup.check(position == 1 ? R.id.rb_course_join : R.id.rb_course_class);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
