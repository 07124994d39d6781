/*
 * Negative-button handler for the confirmation built by ContactListView.showDeleteDialog; a click
 * only dismisses the dialog, so no friend is deleted.
 */
package com.cybedor.diver.view.contacts;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class CancelDialogListener implements DialogListener {

	final ContactListView owner;

	CancelDialogListener(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void onDialogClick(final ConfirmDialog dialog, final int action,
			final Object data) {
		dialog.dismiss();
	}
}
