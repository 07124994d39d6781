/*
 * Click handler for the friend-selection screen. Any click opens ContactAddActivity through
 * ActivityNavigator, with the held activity as the launching context and no extras.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.util.ActivityNavigator;

class AddContactClickListener2 implements OnClickListener {
	final SelectFriendPKActivity activity;
	AddContactClickListener2(SelectFriendPKActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, ContactAddActivity.class);
	}
}
