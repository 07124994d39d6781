package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.task.ApiRequest;

/** After a friend request went out, the friend bar's label offers the chat (as the shop's page does). */
class FriendStatusListener implements ApiRequest.ResponseListener {
	final CoachHomePageActivity activity;

	FriendStatusListener(CoachHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doBeforeRequest() {
	}

	@Override
	public boolean shouldDoAfterResponse() {
		return !activity.isFinishing();
	}

	@Override
	public void onResponse(String result) {
		activity.addFriend.setText(activity.getString(R.string.xml_chat));
	}
}
