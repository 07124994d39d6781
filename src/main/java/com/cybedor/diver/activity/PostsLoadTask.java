/*
 * Runnable that sets or removes the user's like on a post and reports the response as message 11,
 * which is handled by onLikeResult.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class PostsLoadTask implements Runnable {
	
	final PostsDetailsActivity activity;
	private final String userId;
	private final String postId;

	PostsLoadTask(PostsDetailsActivity activity, String userId, String postId) {
		this.activity = activity;
		this.userId = userId;
		this.postId = postId;
	}

	@Override
	public void run() {
		ResponseBean responseBean;
		FriendCircleService service = new FriendCircleService();
		// isLiked is read when run executes, so the activity must set it to the wanted state
		// first: true sends a praise and false withdraws it.
		if (activity.isLiked) {
			responseBean = service.praiseFriendCircle(userId, postId);
		} else {
			responseBean = service.offPraiseFriendCircle(userId, postId);
				}
		HandlerUtil.sendMessage(activity.handler, 11, responseBean);
	}
	
}
