/*
 * Dialog callback that closes the ConfirmDialog on any button press and does nothing else.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DismissDialogListener implements DialogListener {

	final FeedAdapter host;
	
	DismissDialogListener(FeedAdapter host) {
		this.host = host;
	}
	
	@Override
	public void onDialogClick(ConfirmDialog dialog, int action, Object obj) {
		dialog.dismiss();
	}
}
