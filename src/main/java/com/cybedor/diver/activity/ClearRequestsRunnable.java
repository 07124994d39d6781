/*
 * Clears the local new-friend records through LocalDataDao and empties the activity's friendList.
 * It then sends message 17 to the activity's handler so the list is refreshed.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

class ClearRequestsRunnable implements Runnable {

	final NewFriendsActivity activity;

	ClearRequestsRunnable(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new LocalDataDao().deleteAllNewFriends();
		activity.friendList.clear();
		HandlerUtil.sendEmptyMessage(activity.handler, 17);
	}

}
