/*
 * Runnable that submits a comment on a post through FriendCircleService, including the reply
 * target, and posts the response to activity.handler as message 17.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class PostsAddCommentTask implements Runnable {

	final PostsDetailsActivity activity;
	private final String userId;
	private final String postId;
	private final String content;
	private final String replyToId;
	private final String replyToName;
	private final int position;
	
	PostsAddCommentTask(PostsDetailsActivity activity, String userId, String postId, String content, String replyToId, String replyToName, int position) {
		this.activity = activity;
		this.userId = userId;
		this.postId = postId;
		this.content = content;
		this.replyToId = replyToId;
		this.replyToName = replyToName;
		this.position = position;
	}

	@Override
	public void run() {
		FriendCircleService api = new FriendCircleService();
		// replyToId and replyToName are empty strings when the comment targets the post itself, as
		// message 12 mode 1 sets them.
		ResponseBean result = api.addFriendCircleComment(userId, postId, content, replyToId, replyToName);
	    // position travels in arg1 with arg2 set to 0, but PostsDetailsHandler passes only the
	    // response to onCommentAdded.
	    HandlerUtil.sendMessage(activity.handler, 17, position, 0, result);
	}
	
}
