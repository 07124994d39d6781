/*
 * Runnable that calls FriendCircleService.delFriendCircle for the given user and post and sends
 * the response as message 16, which PostsDetailsHandler passes to onPostDeleted.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class PostsLikeTask implements Runnable {

	final PostsDetailsActivity activity;
	private final String userId;
	private final String postId;
	
	PostsLikeTask(PostsDetailsActivity activity, String userId, String postId) {
		this.activity = activity;
		this.userId = userId;
		this.postId = postId;
	}

	@Override
	public void run() {
		FriendCircleService service = new FriendCircleService();
		ResponseBean responseBean = service.delFriendCircle(userId, postId);
		HandlerUtil.sendMessage(activity.handler, 16, responseBean);
	}
	
}
