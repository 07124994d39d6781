/*
 * Reads the unread new-friend count from local storage and shows or hides the main screen's
 * new-friend badge. The stored count and the activity's authentication-notice flag are combined.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.task.Response;
import com.cybedor.diver.task.ResponseTask;

/**
 * Shows the new-friend badge while there are unread friend requests or a pending
 * authentication notice.
 */
class MainNewFriendTask extends ResponseTask {

	final MainActivity activity;

	MainNewFriendTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Response produceResponse() {
		// The count is wrapped with true as a successful response, so a count of 0 still reaches
		// onResponseSuccess.
		return buildResponse(true, "", new LocalDataDao().getUnreadNewFriendCount());
	}

	@Override
	public void onResponseSuccess(Response response) {
		int count = (Integer) response.getObject();
		// The notice flag keeps the badge on even with no requests. For example, a count of 0 with
		// a notice gives VISIBLE, and a count of 0 without one gives GONE.
		activity.newFriendBadge.setVisibility(count > 0 || activity.hasPassAuthNotice
				? View.VISIBLE : View.GONE);
	}

	@Override
	public void onResponseFailure(Response response) {
	}
}
