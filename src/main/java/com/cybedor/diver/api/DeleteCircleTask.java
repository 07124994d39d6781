/*
 * Runnable that removes one friend-circle post from local storage through LocalDataDao;
 * delFriendCircle queues it after sending the delete request.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.db.LocalDataDao;

class DeleteCircleTask implements Runnable {

	private final String articleId;

	/**
	 * 删除本地保存的动态
	 * @param articleId : 动态ＩＤ
	 */
	DeleteCircleTask(FriendCircleService friendCircleService, String articleId) {
		this.articleId = articleId;
	}

	@Override
	public void run() {
		LocalDataDao dao = new LocalDataDao();
		dao.deleteFriendMessage(articleId);
	}

}
