/*
 * Runs off the UI thread to fetch the next page of feed posts for the adapter's userId, then posts
 * the response to the adapter's handler with message code 27.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.HandlerUtil;

class LoadMoreTask2 implements Runnable {
	final FeedScrollListener2 listener;
	
	LoadMoreTask2(FeedScrollListener2 listener) {
		this.listener = listener;
	}
	
	public void run() {
		// Requests 10 posts for the current page; page is read here but not advanced.
		ResponseBean result = new FriendCircleService()
				.findFriendCircles(TApplication.currentUser.getUserId(),
						"10", listener.adapter.page + "", "", "",
						listener.adapter.userId);

		HandlerUtil.sendMessage(listener.adapter.handler,
				27, result);
	}
}
