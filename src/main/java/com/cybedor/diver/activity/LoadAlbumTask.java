/*
 * Reads one page of the owner's posts from the local database, using activity.page, and sends the
 * list as message 21. PersonalAlbumHandler treats message 21 as a full replacement of the shown
 * posts.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

import java.util.ArrayList;

class LoadAlbumTask implements Runnable {

	private final String ownerId;
	private final PersonalAlbumActivity activity;

	LoadAlbumTask(PersonalAlbumActivity activity, String ownerId) {
		this.activity = activity;
		this.ownerId = ownerId;
	}

	@Override
	public void run() {
		final ArrayList<PostBean> posts = new LocalDataDao()
				.getFriendMessagesBySender(ownerId, activity.page);
		HandlerUtil.sendMessage(activity.handler, 21,
				posts);
	}
}
