/*
 * Click handler on the message tab that opens ContactAddActivity from the parent fragment's
 * activity, with no extras.
 */
package com.cybedor.diver.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.activity.ContactAddActivity;
import com.cybedor.diver.util.ActivityNavigator;

class ContactAddOpener implements OnClickListener {

	final MessageTabFragment parent;
	ContactAddOpener(MessageTabFragment fragment){
		parent=fragment;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(parent.getActivity(), ContactAddActivity.class);
	}}
