package com.cybedor.diver.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The title's back button does what the back key does: the chosen destination goes back, if
 * any, and the screen closes.
 */
class DestinationBackClickListener implements View.OnClickListener {

	final SelectDestinationActivity activity;

	DestinationBackClickListener(SelectDestinationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
