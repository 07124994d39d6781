/*
 * Hides the soft keyboard while a finger moves over the view and calls performClick on release.
 * Returning false leaves each event to the view's own handling.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

class SendBarTouchListener implements View.OnTouchListener {

	final SendBarActivity activity;

	SendBarTouchListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			v.performClick();
			break;
		case MotionEvent.ACTION_MOVE:
			activity.titleView.showSoftInput(false);
			break;
		default:
			break;
		}
		return false;
	}

}
