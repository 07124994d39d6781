/*
 * Click handler for the personal page's avatar that opens UserInfoActivity with
 * startActivityClearTask, the same call the profile row makes.
 */
package com.cybedor.diver.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.activity.UserInfoActivity;
import com.cybedor.diver.util.ActivityNavigator;

class UserInfoOpener implements OnClickListener {

	final PersonalFragment parent;
	UserInfoOpener(PersonalFragment fragment){
		parent=fragment;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivityClearTask(parent.getActivity(), UserInfoActivity.class);
	}}
