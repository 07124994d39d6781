/*
 * Serves as the dialog listener for the new-friends screen. It closes the confirm dialog whichever
 * button was pressed and ignores the data passed with it.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class NewFriendsMessageListener implements DialogListener {

	final NewFriendsActivity activity;

	NewFriendsMessageListener(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		dialog.dismiss();
	}
}
