/*
 * Handles the confirm button of the delete-friend dialog. It dismisses the dialog first, then
 * starts deletion of the friend captured when the dialog was built.
 */
package com.cybedor.diver.fragment;

import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DeleteConfirmListener implements DialogListener {
	final ContactsFragment owner;

	DeleteConfirmListener(ContactsFragment owner, ContactBean3 friend) {
		this.owner = owner;
		this.friend = friend;
	}

	private final ContactBean3 friend;

	@Override
	public void onDialogClick(ConfirmDialog dialog, int resId, Object data) {
		dialog.dismiss();
		owner.deleteFriend(friend);
	}
}
