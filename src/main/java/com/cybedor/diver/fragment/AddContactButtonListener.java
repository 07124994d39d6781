/*
 * Opens the contact-adding screen from the owning fragment's activity when the fragment's
 * blank-list add button (btn_main_blank) is tapped.
 */
package com.cybedor.diver.fragment;

import android.view.View;

import com.cybedor.diver.activity.ContactAddActivity;
import com.cybedor.diver.util.ActivityNavigator;

class AddContactButtonListener implements View.OnClickListener {
	final ContactsFragment owner;

	AddContactButtonListener(ContactsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(owner.getActivity(), ContactAddActivity.class);
	}
}
