package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class PostsLikeTask implements Runnable {

	final PostsDetailsActivity activity;
	private final String postId;
	private final String userNo;
	
	PostsLikeTask(PostsDetailsActivity activity, String postId, String userNo) {
		this.activity = activity;
		this.postId = postId;
		this.userNo = userNo;
	}

	@Override
	public void run() {
		FriendCircleService service = new FriendCircleService();
		// Calls delFriendCircle for this post and user; the handler receives the response as
		// message 16.
		ResponseBean responseBean = service.delFriendCircle(postId, userNo);
		HandlerUtil.sendMessage(activity.handler, 16, responseBean);
	}
	
}
