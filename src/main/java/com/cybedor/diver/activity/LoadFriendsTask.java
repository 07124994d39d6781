/*
 * Replaces activity.ids with the local friend ids after the base run(). FriendItemClickListener
 * uses these ids to decide when a tap adds a friend.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.CancellableTask;

class LoadFriendsTask extends CancellableTask {

	final NewFirendActivity activity;

	LoadFriendsTask(NewFirendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		activity.ids.clear();
		activity.ids.addAll(new LocalDataDao().getFriendIds());
	}

}
