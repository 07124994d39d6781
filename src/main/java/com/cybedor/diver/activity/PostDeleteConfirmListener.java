/*
 * Confirm action of the delete action sheet. If the post's question id equals the questionId
 * string resource and prefs is set, the screen returns RESULT_OK with the item position and the
 * post, then finishes. Otherwise deletePost is called with that id. In both branches the dialog is
 * dismissed only after the action runs.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class PostDeleteConfirmListener implements DialogListener {

	PostDeleteConfirmListener(final MoreMenuClickListener owner) {
		this.owner = owner;
	}

	final MoreMenuClickListener owner;

	@Override
	public void onDialogClick(final ConfirmDialog dialog,
			final int which, final Object data) {
		if (owner.activity.currentPost.getQuestionId().equals(
				owner.activity.getString(R.string.questionId))) {
			if (owner.activity.prefs != null) {
				final Intent intent = new Intent();
				intent.putExtra(owner.activity.getString(R.string.flag_position),
						owner.activity.itemPosition);
				intent.putExtra(owner.activity.getString(R.string.flag_data),
						owner.activity.currentPost);
				intent.putExtra(owner.activity.getString(R.string.position),
						owner.activity.itemPosition);
				owner.activity.setResult(Activity.RESULT_OK, intent);
				owner.activity.finish();
			}
		} else {
			owner.activity.deletePost(
					owner.activity.currentPost.getQuestionId());
		}
		dialog.dismiss();
	}
}
