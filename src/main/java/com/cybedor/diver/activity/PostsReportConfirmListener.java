/*
 * Confirm-dialog listener that deletes the comment at position, using the current user's id and
 * that comment's id, then closes the dialog.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class PostsReportConfirmListener implements DialogListener {

	final PostsDetailsActivity activity;
	private final int position;
	
	PostsReportConfirmListener(PostsDetailsActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object params) {
		// which is not checked, so any click delivered here deletes; position must still index
		// postDetail's comments at that moment.
		activity.deleteComment(position, TApplication.currentUser.getUserId(), activity.postDetail.getComments().get(position).getCommentId());
		dialog.dismiss();
	}
	
}
