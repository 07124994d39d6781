/*
 * Runnable queued by delFriendCircle that deletes the locally stored comments of one post by
 * handing its id to LocalDataDao.deleteReview.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.db.LocalDataDao;

class RefreshCircleTask implements Runnable {

	private final String articleId;

	/**
	 * 删除本地保存的该动态评论
	 * @param articleId : 动态ＩＤ
	 */
	RefreshCircleTask(FriendCircleService friendCircleService, String articleId) {
		this.articleId = articleId;
	}

	@Override
	public void run() {
		LocalDataDao dao = new LocalDataDao();
		dao.deleteReview(articleId);
	}

}
