/*
 * Runnable task that saves a new-friend record, broadcasts that the new-friend list changed and,
 * when TApplication.ready is set, shows a notification that opens NewFriendsActivity. The text
 * defaults to a confirm-request message and switches to an accept message when the record's
 * last-login field is "6".
 */
package com.cybedor.diver.chat;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.NewFriendsActivity;
import com.cybedor.diver.bean.ConfigBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.NotificationHelper;

class NewFriendNotifyTask implements Runnable {
final ChatDispatcher host;
private final ConfigBean friend;
 NewFriendNotifyTask(ChatDispatcher host, ConfigBean friend){
	this.host = host;
	this.friend = friend;
}
@Override
public void run() {
	LocalDataDao localDataDao = new LocalDataDao();
	// The row is saved before the broadcast, so list receivers can read it.
	localDataDao.saveNewFriend(friend);
	Intent intent = new Intent();
	intent.setAction("com.cybedor.diver.contanttab.getnewfriend");
	TApplication.appContext.sendBroadcast(intent);
	// When not ready, only the save and the broadcast take place.
	if (TApplication.ready) {
		String title = TApplication.appContext
				.getString(R.string.new_friend_confirm_title);
		String detail = friend.getSessionKey()
				+ TApplication.appContext
						.getString(R.string.new_friend_confirm_detail);
		if (friend.getLastLoginTime().equals("6")) {
			title = TApplication.appContext
					.getString(R.string.new_friend_accept_title);
			// The detail is built from the address, a string resource and then the session key.
			detail = friend.getAddress()
					+ TApplication.appContext
							.getString(R.string.new_friend_request_detail1)
					+ friend.getSessionKey();
		}
		Intent friendsIntent = new Intent();
		friendsIntent.setClass(TApplication.appContext,
				NewFriendsActivity.class);
		NotificationHelper nh = new NotificationHelper();

		// Every new-friend notification uses this same fixed ID.
		nh.showNotification(
				TApplication.appContext,
				19900523, title, detail,
				friendsIntent, 0);
	}

}

}
