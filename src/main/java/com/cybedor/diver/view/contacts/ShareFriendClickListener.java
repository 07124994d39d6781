/*
 * Button handler that starts the ShareFriend activity from the owner's context with an empty
 * Bundle, whatever view was clicked.
 */
package com.cybedor.diver.view.contacts;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.activity.ShareFriend;
import com.cybedor.diver.util.ActivityNavigator;

class ShareFriendClickListener implements View.OnClickListener {

	final MessageListView owner;

	ShareFriendClickListener(final MessageListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void onClick(View v) {
		Bundle arg = new Bundle();
		ActivityNavigator
				.startActivityWithExtras(owner.context, ShareFriend.class, arg);
	}

}
