/*
 * Opens a user's home page when their portrait is tapped. It packs the user number, display name
 * and portrait URL into a Bundle under keys read from string resources, plus an int under
 * intent_param. It then starts UserHomePageActivity through ActivityNavigator.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.bean.SignUpBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class UserPhotoClickListener implements View.OnClickListener {

	final UserPhotoAdapter adapter;
	private final SignUpBean bean;

	UserPhotoClickListener(UserPhotoAdapter adapter, SignUpBean bean) {
		super();
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString(adapter.context.getString(R.string.intent_user_id), bean.getUserNo());
		bundle.putString(adapter.context.getString(R.string.intent_username), bean.getDisplayName());
		bundle.putString(adapter.context.getString(R.string.intent_headimage), bean.getPortrait());
		// The value 1 is put under this key for every tap.
		bundle.putInt(adapter.context.getString(R.string.intent_param), 1);
		// The extra int under intent_useract is added only when the tapped user's number equals
		// the current user's token; other users' pages get no such key.
		if (bean.getUserNo().equals(TApplication.currentUser.getToken()))
			bundle.putInt(adapter.context.getString(R.string.intent_useract), 5);
		ActivityNavigator.startActivityClearTaskWithExtras(adapter.context, UserHomePageActivity.class, bundle);
	}

}
