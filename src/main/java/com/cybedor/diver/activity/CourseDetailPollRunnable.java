package com.cybedor.diver.activity;

import android.support.v4.view.ViewPager;

/** Turns the course's image pager to the next image every 2 s while the user isn't dragging it. */
class CourseDetailPollRunnable implements Runnable {
	final DiverCourseDetailActivity activity;

	CourseDetailPollRunnable(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.dotViews.size() > 1 && activity.pageScrollState == ViewPager.SCROLL_STATE_IDLE) {
			activity.imagePager.setCurrentItem(activity.pageSelected + 1);
		}
		activity.handler.postDelayed(this, 2000L);
	}
}
