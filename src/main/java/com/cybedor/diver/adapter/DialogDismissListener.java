/*
 * Dialog click handler that closes the dialog whatever button or data it gets; it never reads the
 * stored comment adapter.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DialogDismissListener implements DialogListener {

	final CommentAdapter owner;

	DialogDismissListener(CommentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which,
			Object data) {
		dialog.dismiss();
	}

}
