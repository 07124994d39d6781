package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

import java.util.ArrayList;

import com.cybedor.diver.bean.ConfigBean;

/**
 * Loads the stored friend requests and group invitations; a non-empty list is shown through
 * handler message 8.
 */
class NewFriendsLoadTask implements Runnable {

	final NewFriendsActivity activity;

	NewFriendsLoadTask(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<ConfigBean> requests = new LocalDataDao().getNewFriends(0);
		activity.friendList.clear();
		activity.friendList.addAll(requests);
		if (!requests.isEmpty()) {
			HandlerUtil.sendEmptyMessage(activity.handler, 8);
		}
	}
}
