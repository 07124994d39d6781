/*
 * Runnable that replaces the group-member screen's selectedIds with the usernames stored locally
 * for the given phone. MemberLoadTask.compute leaves the accounts in selectedIds out of the roster
 * when the list is non-empty.
 */
package com.cybedor.diver.activity;

import java.util.ArrayList;

import com.cybedor.diver.db.LocalDataDao;

class ExcludedUsersLoadRunnable implements Runnable {
	final SelectGroupMemberActivity activity;
	private final String phone;
	ExcludedUsersLoadRunnable(SelectGroupMemberActivity activity,String phone) {
		this.activity = activity;
		this.phone = phone;
	}
	@Override
	public void run() {
		// A new list is assigned, not cleared, so any earlier list object is left untouched.
		activity.selectedIds = new ArrayList<String>();
		activity.selectedIds.addAll(new LocalDataDao().getGroupMemberUsernames(phone));
	}
}
