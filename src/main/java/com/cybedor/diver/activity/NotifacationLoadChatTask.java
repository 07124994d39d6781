package com.cybedor.diver.activity;

import android.os.Bundle;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * Opens the chat with the user a notification is about, telling the chat whether he is a friend
 * (states "1" and "2", or none stored) or not ("3" and "4"), and closes the transit screen.
 */
class NotifacationLoadChatTask implements Runnable {

	final NotifacationTransitActivity activity;
	private final String userId;

	NotifacationLoadChatTask(NotifacationTransitActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		String state = new LocalDataDao().getFriendState(userId);
		Bundle bundle = new Bundle();
		bundle.putBoolean(activity.getString(R.string.intent_key_friend_type),
				state == null || !("3".equals(state) || "4".equals(state)));
		ActivityNavigator.startActivityWithExtrasAndFinish(activity, ChatActivity.class, bundle);
	}
}
