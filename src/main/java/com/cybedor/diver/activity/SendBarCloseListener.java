/*
 * Closes the emoji panel. It hides faceView, lets the activity choose which media views to show
 * again, resets the emoji button icon and brings the soft keyboard back.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class SendBarCloseListener implements View.OnClickListener {

	final SendBarActivity activity;

	SendBarCloseListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.faceView.setVisibility(View.GONE);
		activity.updateMediaVisibility();
		activity.emojiButton.setImageResource(R.drawable.send_emoji_selector);
		activity.titleView.showSoftInput(true);
	}
}
