/*
 * Saves the contacts screen's full roster copy to local storage, then broadcasts the ChatService
 * refresh-home-friends action, so the broadcast goes out only after the save.
 */
package com.cybedor.diver.activity;

import android.content.Intent;

import com.cybedor.diver.db.LocalDataDao;

class ContactsRefreshRunnable implements Runnable {

	final ContactsActivity activity;

	ContactsRefreshRunnable(final ContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final LocalDataDao myInfoListDao = new LocalDataDao();
		myInfoListDao.saveFriendList(activity.copyList);
		final Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.refreshhomefriends");
		activity.sendBroadcast(intent);
	}

}
