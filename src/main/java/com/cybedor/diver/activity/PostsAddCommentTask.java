package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class PostsAddCommentTask implements Runnable {

	final PostsDetailsActivity activity;
	private final String postId;
	private final String userNo;
	private final String content;
	private final String replyToName;
	private final String replyToId;
	private final int position;
	
	PostsAddCommentTask(PostsDetailsActivity activity, String postId, String userNo, String content, String replyToName, String replyToId, int position) {
		this.activity = activity;
		this.postId = postId;
		this.userNo = userNo;
		this.content = content;
		this.replyToName = replyToName;
		this.replyToId = replyToId;
		this.position = position;
	}

	@Override
	public void run() {
		FriendCircleService api = new FriendCircleService();
		// The response goes back as message 17, with position in arg1 and the response in obj; the
		// handler delivers it on its own thread.
		ResponseBean result = api.addFriendCircleComment(postId, userNo, content, replyToName, replyToId);
	    HandlerUtil.sendMessage(activity.handler, 17, position, 0, result);
	}
	
}
