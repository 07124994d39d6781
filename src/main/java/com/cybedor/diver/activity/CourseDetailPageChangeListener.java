package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps the image pager going round: the copies at either end jump to the real image they
 * repeat. The dot and the name of the shown image follow.
 */
class CourseDetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final DiverCourseDetailActivity activity;

	CourseDetailPageChangeListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		int pages = activity.dotViews.size();
		activity.pageSelected = position;
		if (pages > 1 && position == 0) {
			activity.imagePager.setCurrentItem(pages - 2, false);
			return;
		}
		if (pages > 1 && position == pages - 1) {
			activity.imagePager.setCurrentItem(1, false);
			return;
		}
		int image = pages > 1 ? position - 1 : position;
		for (int i = 0; i < activity.dotContainer.getChildCount(); i++) {
			activity.dotContainer.getChildAt(i).setEnabled(i == image);
		}
		if (image < activity.imageNames.size()) {
			activity.indexText.setText(activity.imageNames.get(image));
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		activity.pageScrollState = state;
	}
}
