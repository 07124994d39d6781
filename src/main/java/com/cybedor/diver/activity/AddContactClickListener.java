/*
 * Click handler that opens ContactAddActivity from the contacts screen, with no extras and no
 * result expected.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class AddContactClickListener implements View.OnClickListener {

	AddContactClickListener(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public void onClick(final View view) {
		ActivityNavigator.startActivity(activity, ContactAddActivity.class);
	}

}
