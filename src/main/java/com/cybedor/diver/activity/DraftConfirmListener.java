/*
 * Dismisses the dialog and overwrites the stored draft with an empty BlogDraft through
 * BlogApi.saveDraft. It then gives the activity a fresh draft object, adds one blank BlogItem and
 * redraws the blog views.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.BlogDraft;
import com.cybedor.diver.bean.BlogItem;
import com.cybedor.diver.widget.ActionDialog;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/** The kept draft is deleted: the editor starts empty, with one block. */
class DraftConfirmListener implements DialogListener {
	final SendDiverBlogActivity activity;
	final ActionDialog dialog;

	DraftConfirmListener(SendDiverBlogActivity activity, ActionDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onDialogClick(ConfirmDialog d, int which, Object data) {
		dialog.dismiss();
		new BlogApi().saveDraft(new BlogDraft());
		activity.blogDraft = new BlogDraft();
		// The blank item gives the editor a first block to type into.
		activity.blogItems.add(new BlogItem());
		activity.refreshBlogViews();
	}
}
