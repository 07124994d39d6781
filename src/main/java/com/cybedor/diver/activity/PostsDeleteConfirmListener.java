package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class PostsDeleteConfirmListener implements DialogListener {

	final PostsDetailsActivity activity;
	
	PostsDeleteConfirmListener(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object params) {
		// On confirm, deletePostAsync gets the post owner's id and the post id, then the dialog
		// closes.
		activity.deletePostAsync(activity.postDetail.getTitle(), activity.postDetail.getPostId());
		dialog.dismiss();
	}
	
}
