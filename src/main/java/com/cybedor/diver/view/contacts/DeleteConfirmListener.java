/*
 * Positive-button handler of the delete-friend dialog: it dismisses the dialog first, then calls
 * owner.deleteFriend with the contact captured when showDeleteDialog built the dialog.
 */
package com.cybedor.diver.view.contacts;

import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DeleteConfirmListener implements DialogListener {

	final ContactListView owner;

	private final ContactBean3 contact;

	DeleteConfirmListener(final ContactListView aOwner,
			final ContactBean3 aContact) {
		super();

		owner = aOwner;
		contact = aContact;
	}

	@Override
	public void onDialogClick(final ConfirmDialog dialog, final int action,
			final Object data) {
		dialog.dismiss();

		owner.deleteFriend(contact);
	}
}
