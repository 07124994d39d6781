package com.cybedor.diver.activity;

import com.cybedor.diver.widget.DialogItemClickListener;
import com.cybedor.diver.widget.ListDialog;

/**
 * Closes the list dialog whatever item was chosen; nothing else changes.
 */
class DismissDialogListener implements DialogItemClickListener {
	final AppointmentDiverDetailsActivity activity;

	DismissDialogListener(AppointmentDiverDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ListDialog dialog, int which, Object obj) {
		dialog.dismiss();
	}
}
