/*
 * Handles a tap on an answer row. The viewer's own answer gets only a toast. Any other answer is
 * stored on the DetailsBarPostActivity with the viewer's user id and the answer's user number, and
 * then openReplyInput is called.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.DetailsBarPostActivity;
import com.cybedor.diver.bean.AnswerBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

class FeedItemClickListener implements View.OnClickListener {
	final FeedAdapter host;
	private final AnswerBean item;

	FeedItemClickListener(FeedAdapter host, AnswerBean item) {
		this.host = host;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context must be a DetailsBarPostActivity, since the else branch casts it.
		if (TApplication.getUserInfo().getUserNo().equals(item.getAnswerUserNo())) {
			ToastUtil.show(host.context, host.context.getString(R.string.connot_reply_text));
		} else {
			((DetailsBarPostActivity) host.context).selectedComment = item;
			((DetailsBarPostActivity) host.context).currentUserId = TApplication.getUserInfo().getUserId();
			((DetailsBarPostActivity) host.context).replyTargetNick = item.getAnswerUserNo();
			((DetailsBarPostActivity) host.context).openReplyInput(null, item);
		}
	}
}
