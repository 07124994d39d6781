/*
 * Runnable that saves the given GroupInfo into the local store through a new LocalDataDao. It
 * keeps the activity reference but uses only the request.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.groupchat.GroupInfo;

class GroupRequestRunnable implements Runnable {
	private final GroupInfo request;
	final SelectGroupMemberActivity activity;
	GroupRequestRunnable(SelectGroupMemberActivity activity,GroupInfo request) {
		this.activity = activity;
		this.request = request;
	}
	@Override
	public void run() {
		new LocalDataDao().saveGroup(request);
	}
}
