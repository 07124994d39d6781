package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class ConfirmDialogListener implements DialogListener {

	private final RecreateClickListener listener;

	ConfirmDialogListener(RecreateClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		// Confirming rebuilds the view before dismissing; the button index and data are not
		// checked.
		listener.activity.recreateView();
		dialog.dismiss();
	}

}
