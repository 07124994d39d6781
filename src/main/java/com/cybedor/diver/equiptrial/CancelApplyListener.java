/*
 * Hands the trial's id to the detail screen's fetchDetail when the dialog is clicked.
 */
package com.cybedor.diver.equiptrial;

import android.content.DialogInterface;

import com.cybedor.diver.bean.EquipBean;

/**
 * Confirming the cancel dialog withdraws the application for the trial.
 */
class CancelApplyListener implements DialogInterface.OnClickListener {

	final TrialEquipDetailsActivity activity;
	private final EquipBean model;

	CancelApplyListener(TrialEquipDetailsActivity activity, EquipBean model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is not checked, so every button wired to this listener makes the same call.
		activity.fetchDetail(model.getId());
	}
}
