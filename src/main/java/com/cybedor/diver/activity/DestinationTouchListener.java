package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

import com.cybedor.diver.util.KeyboardUtils;

/**
 * Touching the destination list hides the keyboard; the list still scrolls.
 */
class DestinationTouchListener implements View.OnTouchListener {

	final SelectDestinationActivity activity;

	DestinationTouchListener(SelectDestinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		KeyboardUtils.showKeyBoard(activity.searchEdit, false);
		return false;
	}
}
