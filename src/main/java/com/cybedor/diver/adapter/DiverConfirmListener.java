/*
 * Dialog handler for confirming a comment deletion. It closes the dialog, then asks the hosting
 * details activity to delete the record by its id and list position.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;

import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DiverConfirmListener implements DialogListener {

	final CommentAdapter owner;

	private final CommentBean item;

	private final int position;

	DiverConfirmListener(CommentAdapter owner, CommentBean item, int position) {
		this.owner = owner;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		// Dismissing comes first, so the dialog closes even when no deletion follows.
		dialog.dismiss();
		// TextUtils.isEmpty covers both null and empty ids, so comments without an id are never
		// sent for deletion. The cast in the body needs the context to be
		// AppointmentDiverDetailsActivity.
		if (!TextUtils.isEmpty(item.getId())) {
			
			((AppointmentDiverDetailsActivity) owner.context).deleteRecord(
					item.getId(), position);
		}
	}

}
