/*
 * Shows a titled screen with a back button over the activity_contact_set_info layout. initData and
 * onClick do nothing, and no view has this listener attached here.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.view.TitleView;

public class ContactAddInfoActivity extends BaseBroadcastActivity implements
		View.OnClickListener {

	private TitleView titleView;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_contact_set_info;
	}

	@Override
	protected void initViews() {
		titleView = (TitleView) findViewById(R.id.profile_titleview);
	}

	@Override
	protected void initListeners() {
		titleView.setTitle(getString(R.string.contact_friend_information));
		titleView.showBackButton();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
