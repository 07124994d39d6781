package com.cybedor.diver.activity;

import android.content.Context;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Answers the comment commentId of the user picked (nick) with content; once kept, the box is emptied and the comments listed again. */
class ReplyCommentTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;
	final String commentId;
	final String content;
	final String nick;

	ReplyCommentTask(DiverBlogsDetailsActivity activity, Context context, String message, boolean cancelable, String commentId, String content, String nick) {
		super(context, message, cancelable);
		this.activity = activity;
		this.commentId = commentId;
		this.content = content;
		this.nick = nick;
	}

	@Override
	public ResponseBean compute() {
		return new BlogApi().addComment(activity.blogId, content, "2", activity.replyUid, nick, commentId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		PostCommentTask.sent(activity);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
