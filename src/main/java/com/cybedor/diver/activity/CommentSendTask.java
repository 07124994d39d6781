package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.CompetitionApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends a comment on the player, or an answer to userId's comment parentId. Once kept, the box is
 * emptied, the answer target dropped and the comments listed again.
 */
class CommentSendTask extends BaseRequestTask {
	final DiverPlayerDetailsActivity activity;
	private final String userId, comment, parentId, userName;

	CommentSendTask(DiverPlayerDetailsActivity activity, Context context, String message, boolean cancelable,
			String userId, String comment, String parentId) {
		super(context, message, cancelable);
		this.activity = activity;
		this.userId = userId;
		this.comment = comment;
		this.parentId = parentId;
		this.userName = activity.replyUserName;
	}

	@Override
	public ResponseBean compute() {
		return CompetitionApi.addComment(activity.playerId, comment, userId, userName, parentId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		activity.commentEdit.setText("");
		activity.commentEdit.setHint("");
		activity.replying = false;
		activity.replyUserId = "";
		activity.replyParentId = "";
		activity.replyUserName = "";
		TaskExecutor.execute(new CommentLoadTask(activity, activity, "", true));
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
