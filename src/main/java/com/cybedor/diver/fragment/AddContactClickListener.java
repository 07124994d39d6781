/*
 * Starts the contact-adding screen from the owning fragment's activity; ContactsFragment attaches
 * it to the title bar's right-hand add button.
 */
package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.activity.ContactAddActivity;
import com.cybedor.diver.util.ActivityNavigator;

class AddContactClickListener implements View.OnClickListener {
	final ContactsFragment owner;

	AddContactClickListener(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(owner.getActivity(), ContactAddActivity.class);
	}
}
