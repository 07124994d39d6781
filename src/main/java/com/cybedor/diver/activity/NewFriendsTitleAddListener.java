/*
 * Handles the new-friends title's add button by starting the contact-add screen without extras.
 * The new-friends screen stays open underneath.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

/**
 * The title's add button opens the add-contact screen.
 */
class NewFriendsTitleAddListener implements View.OnClickListener {

	final NewFriendsActivity activity;

	NewFriendsTitleAddListener(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Uses a plain start, not a start-and-finish, so going back returns to the new-friends
		// list.
		ActivityNavigator.startActivity(activity, ContactAddActivity.class);
	}
}
