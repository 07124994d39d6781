/*
 * Runnable queued by delFriendCircleComment; it hands the deleted comment's id, kept in articleId,
 * to LocalDataDao.deleteReview.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.db.LocalDataDao;

class RefreshCommentTask implements Runnable {

	private final String articleId;

	/**
	 * 删除本地保存的评论
	 */
	RefreshCommentTask(FriendCircleService friendCircleService, String articleId) {
		this.articleId = articleId;
	}

	@Override
	public void run() {
		LocalDataDao dao = new LocalDataDao();
		dao.deleteReview(articleId);
	}

}
