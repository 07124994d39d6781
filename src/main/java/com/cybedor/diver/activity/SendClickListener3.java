package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;
import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/** Sends the comment box: an answer to the comment picked, else a comment on the blog; an empty box gets its message. */
class SendClickListener3 implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	SendClickListener3(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String content = activity.commentInput.getText().toString();
		if (TextUtils.isEmpty(content.trim())) {
			ToastUtil.show(activity, activity.getString(R.string.send_cant_empty));
		} else if (TextUtils.isEmpty(activity.replyCommentId)) {
			activity.postComment(content, "1");
		} else {
			activity.replyComment(activity.replyCommentId, content, activity.replyNickname);
		}
	}
}
