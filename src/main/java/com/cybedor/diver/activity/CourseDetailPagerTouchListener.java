/*
 * Tells the image pager's parent whether it may take over the current gesture. This lets
 * horizontal swipes turn images while vertical ones still reach the refresh view.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

/** A sideways drag on the image pager keeps the page's pull-to-refresh from taking it. */
class CourseDetailPagerTouchListener implements View.OnTouchListener {
	final DiverCourseDetailActivity activity;

	CourseDetailPagerTouchListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.startX = activity.lastX = event.getX();
			activity.startY = activity.lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			activity.lastX = event.getX();
			activity.lastY = event.getY();
			// For example, a move of 30 px across and 10 px down counts as sideways; equal
			// distances do not.
			boolean sideways = Math.abs(activity.lastX - activity.startX) > Math.abs(activity.lastY - activity.startY);
			v.getParent().requestDisallowInterceptTouchEvent(sideways);
			break;
		default:
			v.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Returning false leaves the event to the pager's own handling.
		return false;
	}
}
