package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class PostsLoadTask implements Runnable {
	
	final PostsDetailsActivity activity;
	private final String postId;
	private final String userNo;

	PostsLoadTask(PostsDetailsActivity activity, String postId, String userNo) {
		this.activity = activity;
		this.postId = postId;
		this.userNo = userNo;
	}

	@Override
	public void run() {
		ResponseBean responseBean;
		FriendCircleService service = new FriendCircleService();
		// isLiked is read when the task runs and must already hold the wanted state: true sends a
		// like, false removes it.
		if (activity.isLiked) {
			responseBean = service.praiseFriendCircle(postId, userNo);
		} else {
			responseBean = service.offPraiseFriendCircle(postId, userNo);
				}
		HandlerUtil.sendMessage(activity.handler, 11, responseBean);
	}
	
}
