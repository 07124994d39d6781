/*
 * Saves the owner's allContacts into LocalDataDao and only then broadcasts the refreshhomefriends
 * action, so receivers that reload find the saved rows.
 */
package com.cybedor.diver.view.contacts;

import android.content.Intent;

import com.cybedor.diver.db.LocalDataDao;

class RefreshFriendsTask implements Runnable {

	final ContactListView owner;

	RefreshFriendsTask(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void run() {
		LocalDataDao localDataDao = new LocalDataDao();
		localDataDao.saveFriendList(owner.allContacts);
		Intent intent = new Intent();
		intent.setAction("com.cybedor.diver.service.ChatService.refreshhomefriends");
		owner.context.sendBroadcast(intent);
	}

}
