package com.cybedor.diver.activity;

import com.cybedor.diver.bean.PostBean;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.util.HandlerUtil;

import java.util.ArrayList;

class LoadMorePostsRunnable implements Runnable {

	private final PersonalAlbumActivity activity;

	LoadMorePostsRunnable(PersonalAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// This is the same read as LoadAlbumTask, but message 22 appends to the list instead of
		// replacing it.
		final ArrayList<PostBean> posts = new LocalDataDao()
				.getFriendMessagesBySender(activity.ownerId, activity.page);
		HandlerUtil.sendMessage(activity.handler, 22,
				posts);
	}
}
