/*
 * Dismiss callback for the details screen whose onDismiss body is empty, so a dismissal triggers
 * nothing here.
 */
package com.cybedor.diver.activity;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnDismissListener {
	final AppointmentDiverDetailsActivity activity;

	DismissListener(AppointmentDiverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
	}
}
