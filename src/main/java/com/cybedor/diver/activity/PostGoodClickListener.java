package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

/** The floating menu's good item: the posts the member kept. */
class PostGoodClickListener implements View.OnClickListener {

	final MyPostActivity activity;

	PostGoodClickListener(MyPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, CollectDiveBarPostActivity.class);
	}
}
