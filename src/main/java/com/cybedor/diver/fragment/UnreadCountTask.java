/*
 * Reads the unread new-friend count from the local store and writes it into the one contact bean
 * given at construction. It only sets the field, so the list shows the count on its next redraw; a
 * failure is ignored and the old count stays.
 */
package com.cybedor.diver.fragment;

import com.cybedor.diver.bean.ContactBean3;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

class UnreadCountTask extends ResponseTask {
	final ContactsFragment owner;

	UnreadCountTask(ContactsFragment owner, ContactBean3 friend) {
		super();
		this.owner = owner;
		this.friend = friend;
	}

	private final ContactBean3 friend;

	@Override
	public void onResponseSuccess(Response response) {
		// Unboxing relies on produceResponse having stored an Integer; a null there would throw.
		int unreadCount = (Integer) response.getObject();
		friend.setCounts(unreadCount);
	}

	@Override
	public Response produceResponse() {
		Integer unreadCount = new LocalDataDao().getUnreadNewFriendCount();
		return buildResponse(true, "", unreadCount);
	}

	@Override
	public void onResponseFailure(Response response) {
	}
}
