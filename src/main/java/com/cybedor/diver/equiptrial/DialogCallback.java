package com.cybedor.diver.equiptrial;

import android.content.DialogInterface;

/**
 * Closing the hint dialog reloads the trial, so its state shows the change.
 */
class DialogCallback implements DialogInterface.OnClickListener {

	final TrialEquipDetailsActivity activity;

	DialogCallback(TrialEquipDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showLoading = true;
		activity.fetchTrialById(activity.trialBeanId);
	}
}
