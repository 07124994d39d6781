package com.cybedor.diver.coursemanage;

import android.view.MotionEvent;
import android.view.View;

/** While a finger is on the description, its own text scrolls instead of the page. */
class DescriptionTouchListener implements View.OnTouchListener {
	final CourseReleasedActivity activity;

	DescriptionTouchListener(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
				&& event.getAction() != MotionEvent.ACTION_CANCEL);
		return false;
	}
}
