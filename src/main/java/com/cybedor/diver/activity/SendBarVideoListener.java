/*
 * Opens VideoNewActivity for a result under request code 81, which differs from the photo picker's
 * 29, so the two results can be told apart.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class SendBarVideoListener implements View.OnClickListener {

	final SendBarActivity activity;

	SendBarVideoListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivityForResult(activity,
				VideoNewActivity.class, 81);
	}
}
