/*
 * Dismisses the confirm dialog whichever button was pressed, and does nothing more.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class CloseDialogListener implements DialogListener {

	private final NewFriendsActivity activity;

	CloseDialogListener(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		dialog.dismiss();
	}

}
