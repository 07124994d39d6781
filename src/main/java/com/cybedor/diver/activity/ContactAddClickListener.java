/*
 * Click handler that opens ContactAddActivity from ContactActivity through ActivityNavigator. Only
 * the target class is passed, so no contact data goes along.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

/**
 * The title's add button: opens the add-contact screen.
 */
class ContactAddClickListener implements View.OnClickListener {
	final ContactActivity activity;

	ContactAddClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, ContactAddActivity.class);
	}
}
