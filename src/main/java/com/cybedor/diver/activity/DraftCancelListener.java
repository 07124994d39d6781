/*
 * Dismisses the action dialog and copies the saved draft's cover, title and content JSON into the
 * editor's fields. It then calls restoreBlog to rebuild the screen.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ActionDialog;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/** The kept draft is not deleted: the editor goes on with it. */
class DraftCancelListener implements DialogListener {
	final SendDiverBlogActivity activity;
	final ActionDialog dialog;

	DraftCancelListener(SendDiverBlogActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onDialogClick(ConfirmDialog d, int which, Object data) {
		dialog.dismiss();
		activity.coverUrl = activity.blogDraft.getCover();
		activity.contentText = activity.blogDraft.getTitle();
		activity.contentJson = activity.blogDraft.getContentJson();
		activity.restoreBlog();
	}
}
