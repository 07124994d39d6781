package com.cybedor.diver.activity;

import android.view.View;

/**
 * The photo picker dialog's cancel button closes the dialog; no side is changed.
 */
class DialogCancelClickListener implements View.OnClickListener {

	final DiverAuthUpLoadPhotoActivity activity;

	DialogCancelClickListener(final DiverAuthUpLoadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pickDialog != null && activity.pickDialog.isShowing()) {
			activity.pickDialog.dismiss();
		}
	}
}
