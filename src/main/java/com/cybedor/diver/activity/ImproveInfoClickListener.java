/*
 * On a tap, runs the activity's validateInput. Only when that passes are the trimmed field texts
 * handed to submitInfo; a failed check sends nothing.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * Submits the completed information once every field passes the checks.
 */
class ImproveInfoClickListener implements View.OnClickListener {

	final ImproveInformationActivity activity;

	ImproveInfoClickListener(ImproveInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			String confirm = activity.confirmEdit.getText().toString().trim();
			activity.submitInfo(activity.nameEdit.getText().toString().trim(),
					activity.passwordEdit.getText().toString().trim(), confirm, confirm);
		}
	}
}
