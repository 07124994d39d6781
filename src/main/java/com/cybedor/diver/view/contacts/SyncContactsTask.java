/*
 * Queued by refreshContacts: marks every new-friend record read through LocalDataDao and leaves
 * the owner's lists unchanged.
 */
package com.cybedor.diver.view.contacts;

import com.cybedor.diver.db.LocalDataDao;

class SyncContactsTask implements Runnable {

	final ContactListView owner;

	SyncContactsTask(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void run() {
		LocalDataDao localDataDao = new LocalDataDao();
		localDataDao.markAllNewFriendsRead();
	}

}
