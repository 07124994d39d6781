package com.cybedor.diver.activity;

import android.view.View;

/** The send button sends what the comment box holds, as an answer when one is being replied to. */
class SendClickListener4 implements View.OnClickListener {
	final DiverPlayerDetailsActivity activity;

	SendClickListener4(DiverPlayerDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		send(activity);
	}

	/** Sends the typed comment; an empty box sends nothing. */
	static void send(DiverPlayerDetailsActivity activity) {
		String comment = activity.commentEdit.getText().toString().trim();
		if (comment.length() > 0) {
			activity.sendComment(comment, activity.replyUserId, activity.replyParentId);
		}
	}
}
