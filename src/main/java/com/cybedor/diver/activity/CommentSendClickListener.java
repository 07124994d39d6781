package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.TApplication;

class CommentSendClickListener implements View.OnClickListener {

	final CommentActivity activity;

	CommentSendClickListener(CommentActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		String commentContent = activity.inputText.getText().toString().trim();
		// The send button is disabled before submitting. Empty content is not checked here.
		activity.titleView.setRightButtonEnabled(false);
		// In the order the request takes them: the commenter, the target, then the text.
		activity.submitComment(activity.targetId, TApplication.currentUser
				.getUserId(), String.valueOf(activity.targetId), commentContent, "", "");
	}
}
