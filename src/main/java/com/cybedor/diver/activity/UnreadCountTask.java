package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

/**
 * Reads the total unread chat count and shows it, with the new-message count, on the main badge.
 */
class UnreadCountTask extends ResponseTask {

	final MainActivity activity;

	UnreadCountTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Response produceResponse() {
		return new LocalDataDao().getTotalUnreadCount();
	}

	@Override
	public void onResponseSuccess(Response response) {
		activity.baseUnreadCount = (Integer) response.getObject();
		activity.updateBadge(activity.baseUnreadCount + activity.newMessageCount);
	}

	@Override
	public void onResponseFailure(Response response) {
	}
}
