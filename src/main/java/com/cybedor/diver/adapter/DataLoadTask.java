/*
 * Sends a praise or un-praise request for a circle feed item through FriendCircleService. It posts
 * the ResponseBean to the adapter's feedHandler, tagged 11 with the row position.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class DataLoadTask implements Runnable {

	final CircleFeedAdapter host;

	private final String keyword;

	private final String category;

	private final int position;

	DataLoadTask(CircleFeedAdapter host, String keyword, String category, int position) {
		this.host = host;
		this.keyword = keyword;
		this.category = category;
		this.position = position;
	}

	@Override
	public void run() {

		ResponseBean responseBean = null;
		// The praised flag is read when the task runs, not when it is built, so its value at that
		// moment picks which request is sent.
		if (host.praised) {
			responseBean = new FriendCircleService().praiseFriendCircle(this.keyword, this.category);
		} else {
			responseBean = new FriendCircleService().offPraiseFriendCircle(this.keyword, this.category);
		}
		// hand the result back to the adapter's handler
		HandlerUtil.sendMessage(host.feedHandler, 11, position, 0, responseBean);
	}
}
