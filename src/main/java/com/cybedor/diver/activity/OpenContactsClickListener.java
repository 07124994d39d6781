/*
 * Opens PhoneContactActivity and finishes the new-friends screen, so pressing back from the
 * contacts list does not return here.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class OpenContactsClickListener implements View.OnClickListener {

	private final NewFriendsActivity activity;

	OpenContactsClickListener(NewFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, PhoneContactActivity.class);
		activity.finish();
	}

}
