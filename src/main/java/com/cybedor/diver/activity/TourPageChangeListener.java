/*
 * Keeps the tour tabs in step with the ViewPager. On page selection it works out the cursor's old
 * and new x offsets from its width, stores the new index, checks the matching radio button and
 * slides the cursor.
 */
package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

import com.cybedor.diver.R;

class TourPageChangeListener implements ViewPager.OnPageChangeListener {

	final DiverToursActivity activity;
	TourPageChangeListener(DiverToursActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// oldX must be read before currentIndex changes, e.g. a width of 120 moving from page 0 to
		// page 2 gives oldX 0 and newX 240.
		int oldX = activity.currentIndex * activity.cursor.getWidth();
		int newX = position * activity.cursor.getWidth();
		// currentIndex is set before check() runs, so a check listener that compares against
		// currentIndex, such as TourTabCheckListener, sees no change.
		activity.currentIndex = position;
		switch (position) {
		case 0:
			activity.radioGroup.check(R.id.rb_all);
			break;
		case 1:
			activity.radioGroup.check(R.id.rb_follow);
			break;
		case 2:
			activity.radioGroup.check(R.id.rb_collect);
			break;
		}
		activity.slideCursor(oldX, newX);
	}

}
