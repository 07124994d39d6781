package com.cybedor.diver.activity;

import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

import java.util.ArrayList;

/**
 * When the server's list fails and nothing is shown yet, the owner's posts stored on the device
 * are shown instead (message 22 appends them without asking the server again).
 */
class PersonalAlbumErrorCallback implements Runnable {

	final PersonalAlbumActivity activity;

	PersonalAlbumErrorCallback(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.posts.isEmpty()) {
			return;
		}
		ArrayList<PostBean> stored = new LocalDataDao().getFriendMessagesBySender(activity.ownerId, activity.page);
		if (stored != null && !stored.isEmpty()) {
			HandlerUtil.sendMessage(activity.handler, 22, stored);
		}
	}
}
