/*
 * Dismisses the ActionDialog given at construction and then calls saveDraft on the send screen.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ActionDialog;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/** Leaving with content: yes keeps it as the draft. */
class ExitConfirmListener implements DialogListener {
	final SendDiverBlogActivity activity;
	final ActionDialog dialog;

	ExitConfirmListener(SendDiverBlogActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onDialogClick(ConfirmDialog d, int which, Object data) {
		// The callback's d argument is ignored; the stored ActionDialog is the one dismissed.
		dialog.dismiss();
		activity.saveDraft();
	}
}
