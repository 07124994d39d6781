package com.cybedor.diver.activity;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

/**
 * Reads the total unread chat count and shows it on the main badge; the Messages tab's count
 * (newMessageCount) totals the same rows, so it is not added.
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
		activity.updateBadge(activity.baseUnreadCount);
	}

	@Override
	public void onResponseFailure(Response response) {
	}
}
