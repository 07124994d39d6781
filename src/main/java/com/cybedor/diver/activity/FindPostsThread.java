/*
 * Background thread that fetches one page of friend-circle posts, ten per page and filtered by a
 * keyword, for the album owner. It hands the response to the activity's handler as message 27.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.util.HandlerUtil;

class FindPostsThread extends Thread {

	private final String keyword;
	private final PersonalAlbumActivity activity;

	FindPostsThread(PersonalAlbumActivity activity, String keyword) {
		this.activity = activity;
		this.keyword = keyword;
	}

	@Override
	public void run() {
		ResponseBean response;
		final FriendCircleService service = new FriendCircleService();
		// The signed-in user's own album is queried by their user id, and another owner's album by
		// ownerId. An empty ownerId sends nothing, so no message reaches the handler.
		if (TApplication.userInfo.getUserId().equals(activity.ownerId)) {
			response = service.findFriendCircles(
					TApplication.userInfo.getUserId(), "10",
					new StringBuilder(String.valueOf(activity.adapter.page))
							.toString(), "", "", keyword);
			HandlerUtil.sendMessage(activity.handler, 27, response);
		} else if (!TextUtils.isEmpty(activity.ownerId)) {
			response = service.findFriendCircles(
					activity.ownerId, "10",
					new StringBuilder(String.valueOf(activity.adapter.page))
							.toString(), "", "", keyword);
			HandlerUtil.sendMessage(activity.handler, 27, response);
		}

	}

}
