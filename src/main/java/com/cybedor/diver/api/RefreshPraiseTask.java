/*
 * Runnable queued by delFriendCircle that clears the locally stored praises of one post through
 * LocalDataDao.deletePraise.
 */
package com.cybedor.diver.api;

import com.cybedor.diver.db.LocalDataDao;

class RefreshPraiseTask implements Runnable {

	private final String articleId;

	RefreshPraiseTask(FriendCircleService friendCircleService, String articleId) {
		this.articleId = articleId;
	}

	@Override
	public void run() {
		LocalDataDao dao = new LocalDataDao();
		dao.deletePraise(articleId);
	}

}
