/*
 * Dialog callback that only dismisses the ConfirmDialog it came from, ignoring which and extra.
 * The stored player is unused.
 */
package com.cybedor.diver.view;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DismissDialogListener implements DialogListener{
	VideoPlayerBase owner;
	
	DismissDialogListener(VideoPlayerBase video){
		owner = video;
	}

	@Override
	public void onDialogClick(ConfirmDialog currentDialog, int which, Object extra) {
		currentDialog.dismiss();
	}
	
}
