/*
 * Stores the input text as the pending draft, then submits it with the reply target's id, nick and
 * name, the current user id and the activity's input method manager.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * 点击发送按钮
 * 
 */
class PostSendClickListener implements View.OnClickListener {
	PostSendClickListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onClick(final View view) {
		activity.pendingDraft = activity.inputEditText.getText().toString();
		activity.submitForm(activity.pendingDraft, activity.replyTargetId,
				activity.currentUserId, activity.replyTargetNick,
				activity.replyTargetName, activity.inputMethodManager);
	}
}
