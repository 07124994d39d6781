/*
 * Runnable that deletes a comment by id through FriendCircleService.delFriendCircleComment and
 * sends message 18, with arg1 0, arg2 the comment position and the response, for onCommentDeleted.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class PostsReplyTask implements Runnable {

	final PostsDetailsActivity activity;
	private final String userId;
	private final String commentId;
	private final int position;

	PostsReplyTask(PostsDetailsActivity activity, String userId, String commentId, int position) {
		this.activity = activity;
		this.userId = userId;
		this.commentId = commentId;
		this.position = position;
	}
	
	@Override
	public void run() {
		FriendCircleService api = new FriendCircleService();
		ResponseBean result = api.delFriendCircleComment(userId, commentId);
		HandlerUtil.sendMessage(activity.handler,
                18, 0, position , result);
	}
	
}
