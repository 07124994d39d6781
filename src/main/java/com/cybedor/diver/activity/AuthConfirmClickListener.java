package com.cybedor.diver.activity;

import android.view.View;

/**
 * The title's confirm button first opens the certification for changes; once opened it sends
 * the form when it passes the checks.
 */
class AuthConfirmClickListener implements View.OnClickListener {

	final ShopAuthFinishActivity activity;

	AuthConfirmClickListener(ShopAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.editable) {
			activity.editable = true;
			activity.setInputsEnabled(true);
		} else if (activity.checkInput()) {
			activity.submitAuth();
		}
	}
}
