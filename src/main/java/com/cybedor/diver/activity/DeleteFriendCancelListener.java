/*
 * Dismisses the confirmation dialog passed to the callback and takes no other step, so cancelling
 * leaves the contacts as they were.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DeleteFriendCancelListener implements DialogListener {

	final ContactsActivity activity;

	DeleteFriendCancelListener(ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		dialog.dismiss();
	}
}
