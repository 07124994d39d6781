/*
 * Dialog listener for the contacts screen that only dismisses its dialog, whichever button or data
 * is passed.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DialogDismissListener implements DialogListener {

	DialogDismissListener(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public void onDialogClick(final ConfirmDialog dialog,
			final int which, final Object data) {
		dialog.dismiss();
	}
}
