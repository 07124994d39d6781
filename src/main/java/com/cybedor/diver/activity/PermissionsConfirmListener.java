package com.cybedor.diver.activity;

import android.view.View;

/**
 * The confirm button: the user has read the rules, so the screen closes.
 */
class PermissionsConfirmListener implements View.OnClickListener {

	final CheckPermissionsActivity activity;

	PermissionsConfirmListener(CheckPermissionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
