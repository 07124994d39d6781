/*
 * Dialog callback that dismisses the dialog whatever button index or data it gets; the stored
 * activity is not used.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.DialogListener;
import com.cybedor.diver.widget.ConfirmDialog;

class DismissDialogListener implements DialogListener {
	final AppointmentDiverDetailsActivity activity;

	DismissDialogListener(AppointmentDiverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object obj) {
		dialog.dismiss();
	}
}
