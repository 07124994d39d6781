/*
 * Marks every new-friend entry in local storage as read. It touches no views and no activity
 * state.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

class FriendsRefreshRunnable implements Runnable {

	FriendsRefreshRunnable(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public void run() {
		final LocalDataDao dao = new LocalDataDao();
		dao.markAllNewFriendsRead();
	}
}
