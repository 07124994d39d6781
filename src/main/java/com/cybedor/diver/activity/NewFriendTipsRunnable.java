/*
 * Reads the unread new-friend count from local storage and broadcasts it on the message-tab
 * new-friend-tips action. It then sends message 11 with the count as arg1 to the activity's
 * handler.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.R;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

class NewFriendTipsRunnable implements Runnable {

	final ContactsActivity activity;

	NewFriendTipsRunnable(final ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final int newFriendCount = new LocalDataDao()
				.getUnreadNewFriendCount();
		final Intent intent = new Intent();
		intent.putExtra(activity.context.getString(R.string.intent_key_newfriend_count),
				newFriendCount);
		intent.setAction("com.cybedor.diver.messagetab.newfriendtips");
		activity.context.sendBroadcast(intent);
		HandlerUtil.sendMessage(activity.handler, 11,
				newFriendCount, 0);
	}
}
