package com.cybedor.diver.activity;

import android.content.Context;
import com.cybedor.diver.api.BlogApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Sends a comment on the blog; once kept, the box is emptied and the comments listed again. */
class PostCommentTask extends BaseRequestTask {
	final DiverBlogsDetailsActivity activity;
	final String content;
	final String category;

	PostCommentTask(DiverBlogsDetailsActivity activity, Context context, String message, boolean cancelable, String content, String category) {
		super(context, message, cancelable);
		this.activity = activity;
		this.content = content;
		this.category = category;
	}

	@Override
	public ResponseBean compute() {
		return new BlogApi().addComment(activity.blogId, content, category, "", "", "");
	}

	@Override
	public void onSuccess(ResponseBean result) {
		sent(activity);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}

	/** The comment is kept: the box is emptied, the answer target dropped and the comments listed again. */
	static void sent(DiverBlogsDetailsActivity activity) {
		activity.commentInput.setText("");
		activity.commentInput.setHint("");
		activity.replyUid = "";
		activity.replyCommentId = "";
		activity.replyNickname = "";
		activity.firstFragment.load();
	}
}
