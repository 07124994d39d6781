/*
 * Button handler that, on any click, starts ContactAddActivity from the owning ContactListView's
 * context; the clicked view itself is ignored.
 */
package com.cybedor.diver.view.contacts;

import android.view.View;

import com.cybedor.diver.activity.ContactAddActivity;
import com.cybedor.diver.util.ActivityNavigator;

class AddContactClickListener implements View.OnClickListener {

	final ContactListView owner;

	AddContactClickListener(final ContactListView aOwner) {
		super();

		owner = aOwner;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(owner.context,
				ContactAddActivity.class);
	}

}
