/*
 * Replaces the activity's selectedIds with a new list filled with the contact ids LocalDataDao
 * returns for keyword.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;

import java.util.ArrayList;

class SelectContactsFilterTask implements Runnable {
	@Override
	public void run() {
		activity.selectedIds = new ArrayList<>();
		activity.selectedIds.addAll(new LocalDataDao().queryContactIds(keyword));
	}

	SelectContactsFilterTask(SelectContactsActivity argument, String arg) {
		activity = argument;
		keyword = arg;
	}
	
	private final SelectContactsActivity activity;
	private final String keyword;
}
