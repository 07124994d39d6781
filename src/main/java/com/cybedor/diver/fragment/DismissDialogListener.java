/*
 * Closes the dialog it belongs to, ignoring the button and data; the profile dialog uses it as the
 * negative button.
 */
package com.cybedor.diver.fragment;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DismissDialogListener implements DialogListener {
	
	DismissDialogListener() {
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int dWhich, Object data) {
		dialog.dismiss();
	}
}
