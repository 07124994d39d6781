/*
 * Watches touches on the form and hides the soft keyboard while a finger drags.
 */
package com.cybedor.diver.coursemanage;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Scrolling the form puts the keyboard away. */
class ScrollTouchListener implements View.OnTouchListener {
	final CourseReleasedActivity activity;

	ScrollTouchListener(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only moves hide it; a tap (down then up) leaves the keyboard open.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			input.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
		// Returning false leaves the event to the view, so the scroll itself still happens.
		return false;
	}
}
