/*
 * Opens ContactAddActivity without finishing the share-friend screen, so back returns to the
 * friend list.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class ShareFriendAddListener implements View.OnClickListener {
	final ShareFriend activity;
	
	ShareFriendAddListener(ShareFriend activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, ContactAddActivity.class);
	}
}
