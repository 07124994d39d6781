/*
 * Handles the cancel button of the delete-friend dialog by dismissing it, leaving the friend list
 * untouched.
 */
package com.cybedor.diver.fragment;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DeleteCancelListener implements DialogListener {
	final ContactsFragment owner;

	DeleteCancelListener(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int resId, Object data) {
		dialog.dismiss();
	}
}
