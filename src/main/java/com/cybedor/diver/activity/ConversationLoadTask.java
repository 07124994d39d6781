/*
 * Reads the total unread count from LocalDataDao and stores it as MainActivity's base count. The
 * badge is then set to that base plus the activity's newMessageCount. A failure leaves the badge
 * as it was.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.bean.Conversation;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

import java.util.ArrayList;

/**
 * After conversations are loaded, recounts the unread messages and updates the main badge.
 */
class ConversationLoadTask extends ResponseTask {

	final MainActivity activity;
	private final ArrayList<Conversation> conversations;

	ConversationLoadTask(MainActivity activity, ArrayList<Conversation> conversations) {
		this.activity = activity;
		this.conversations = conversations;
	}

	@Override
	public Response produceResponse() {
		return new LocalDataDao().getTotalUnreadCount();
	}

	@Override
	public void onResponseSuccess(Response response) {
		// The base is kept apart from newMessageCount: for example, 5 stored plus 2 new shows 7.
		activity.baseUnreadCount = (Integer) response.getObject();
		activity.updateBadge(activity.baseUnreadCount + activity.newMessageCount);
	}

	@Override
	public void onResponseFailure(Response response) {
	}
}
