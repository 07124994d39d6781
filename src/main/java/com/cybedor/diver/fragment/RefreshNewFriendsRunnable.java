/*
 * Marks every new-friend request as read in the local store; the on-screen count is left
 * unchanged.
 */
package com.cybedor.diver.fragment;

import com.cybedor.diver.db.LocalDataDao;

class RefreshNewFriendsRunnable implements Runnable {
	final ContactsFragment owner;

	RefreshNewFriendsRunnable(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		LocalDataDao ldd = new LocalDataDao();
		ldd.markAllNewFriendsRead();
	}
}
