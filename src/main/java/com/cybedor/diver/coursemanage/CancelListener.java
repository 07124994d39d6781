/*
 * Handles the cancel button of the class-details delete confirmation. It ignores the button index
 * and the data, and only closes the dialog.
 */
package com.cybedor.diver.coursemanage;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/** Cancelling the delete only closes the dialog. */
class CancelListener implements DialogListener {
	final ClassManageDetailsActivity activity;

	CancelListener(ClassManageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		dialog.dismiss();
	}
}
