/*
 * Calls LocalDataDao.markAllNewFriendsRead and nothing else. It touches no views or activity
 * fields.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

class MarkReadRunnable implements Runnable {

	private final NewFriendsActivity activity;

	MarkReadRunnable(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		new LocalDataDao().markAllNewFriendsRead();
	}

}
