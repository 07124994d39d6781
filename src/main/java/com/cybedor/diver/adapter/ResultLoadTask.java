/*
 * Deletes a circle feed item through FriendCircleService.delFriendCircle. It posts the
 * ResponseBean to the adapter's feedHandler tagged 16 with the row position, which differs from
 * DataLoadTask's tag 11.
 */
package com.cybedor.diver.adapter;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.HandlerUtil;

class ResultLoadTask implements Runnable {

	final CircleFeedAdapter host;

	private final String keyword;

	private final String category;

	private final int position;

	ResultLoadTask(CircleFeedAdapter host, String keyword, String category, int position) {
		this.host = host;
		this.keyword = keyword;
		this.category = category;
		this.position = position;
	}

	@Override
	public void run() {
		ResponseBean responseBean = new FriendCircleService().delFriendCircle(this.keyword, this.category);
		HandlerUtil.sendMessage(host.feedHandler, 16, position, 0, responseBean);
	}
}
