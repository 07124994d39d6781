/*
 * Reloads the new-friend requests and the stored friend user numbers into the activity's lists. It
 * then posts UpdateRequestsRunnable to the UI thread to show either the list or the empty layout.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

class LoadRequestsRunnable implements Runnable {

	final NewFriendsActivity activity;

	LoadRequestsRunnable(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.friendList.clear();
		activity.friendList.addAll(new LocalDataDao().getNewFriends(0));
		activity.requestIds.clear();
		activity.requestIds.addAll(new LocalDataDao().getFriendUserNos());
		activity.runOnUiThread(new UpdateRequestsRunnable(this));
	}
}
