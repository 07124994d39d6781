/*
 * Cancel action of the post action sheet built by MoreMenuClickListener. It only dismisses the
 * dialog and changes nothing else on the post screen.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DialogCancelListener implements DialogListener {

	DialogCancelListener(final MoreMenuClickListener owner) {
		this.owner = owner;
	}

	final MoreMenuClickListener owner;

	@Override
	public void onDialogClick(final ConfirmDialog dialog,
			final int which, final Object data) {
		dialog.dismiss();
	}
}
