/*
 * Dismisses the ActionDialog and finishes the send screen without saving, so the current content
 * is dropped.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ActionDialog;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/** Leaving with content: no leaves without keeping it. */
class ExitDiscardListener implements DialogListener {
	final SendDiverBlogActivity activity;
	final ActionDialog dialog;

	ExitDiscardListener(SendDiverBlogActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onDialogClick(ConfirmDialog d, int which, Object data) {
		// Dismissing before finish keeps the dialog from outliving the activity's window.
		dialog.dismiss();
		activity.finish();
	}
}
