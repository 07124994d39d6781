/*
 * Opens ContactAddActivity from the contact selection view when its add button is tapped, passing
 * no extras.
 */
package com.cybedor.diver.view.explore;

import android.view.View;

import com.cybedor.diver.activity.ContactAddActivity;
import com.cybedor.diver.util.ActivityNavigator;

class ContactAddClickListener implements View.OnClickListener {

	final ContactSelectView owner;

	ContactAddClickListener(ContactSelectView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.startActivity(owner.context, ContactAddActivity.class);
	}
}
