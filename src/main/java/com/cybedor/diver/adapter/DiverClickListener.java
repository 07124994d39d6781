/*
 * Handles a tap on a comment row. If the comment's user number equals the current user's token, it
 * shows a hint toast. Otherwise it sets the reply target and user ids on the hosting details
 * activity, then calls prepareReply with that comment.
 */
package com.cybedor.diver.adapter;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.AppointmentDiverDetailsActivity;
import com.cybedor.diver.bean.CommentBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ToastUtil;

// 回复
class DiverClickListener implements View.OnClickListener {

	private final int position;
	final CommentAdapter owner;
	private final CommentBean item;

	DiverClickListener(CommentAdapter owner, int position, CommentBean item) {
		this.owner = owner;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The captured position is checked against the current comment list size, so a tap on a
		// row whose index is now past the end does nothing.
		if (position < owner.comments.size()) {
			// The later branch casts the adapter's context to AppointmentDiverDetailsActivity, so
			// it only works when the list lives in that activity. A null token from getToken would
			// throw here.
			if (TApplication.getUserInfo().getToken().equals(item.getUserNo())) {
				ToastUtil.show(owner.context, owner.context.getString(R.string.course_diary_reply_hint));
			} else {
				((AppointmentDiverDetailsActivity) owner.context).replyTo = item;
				((AppointmentDiverDetailsActivity) owner.context).myUserId = TApplication.getUserInfo().getToken();
				((AppointmentDiverDetailsActivity) owner.context).replyToUserNo = item.getUserNo();
				((AppointmentDiverDetailsActivity) owner.context).prepareReply(null, item);
			}

		}
	}

}
