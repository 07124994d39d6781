/*
 * Handles the confirm dialog for deleting an answer: it always closes the dialog, then, if the
 * answer has a non-empty id, asks the hosting DetailsBarPostActivity to delete it at the stored
 * list position.
 */
package com.cybedor.diver.adapter;

import android.text.TextUtils;

import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DetailsPostConfirmListener implements DialogListener {

	final FeedAdapter host;
	private final AnswerBean post;
	private final int position;
	
	DetailsPostConfirmListener(FeedAdapter host, AnswerBean post, int position) {
		this.host = host;
		this.post = post;
		this.position = position;
	}
	
	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object obj) {
		dialog.dismiss();
		// The cast requires the FeedAdapter's context to be a DetailsBarPostActivity; any other
		// context throws ClassCastException.
		if (!TextUtils.isEmpty(post.getAnswerId())) {
			((DetailsBarPostActivity) host.context).deleteAnswer(post.getAnswerId(), position);
		}
	}
}
