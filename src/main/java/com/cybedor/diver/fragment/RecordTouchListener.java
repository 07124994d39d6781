package com.cybedor.diver.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the profile while it is held, so the long press is felt; the touch goes on to the click
 * and long-click listeners.
 */
class RecordTouchListener implements View.OnTouchListener {

	final HomeFragment owner;

	RecordTouchListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.6f);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.setAlpha(1f);
			break;
		}
		return false;
	}
}
