/*
 * Back-button handler that reports RESULT_OK and then finishes SealMeListActivity with
 * ActivityNavigator's transition.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class SealMeListBackListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		// The result is set before finishing, or it would not reach the caller.
		activity.setResult(Activity.RESULT_OK);
		ActivityNavigator.finishWithTransition(activity);
	}
	SealMeListBackListener(SealMeListActivity arg) {
		activity = arg;
	}
	private final SealMeListActivity activity;
}
