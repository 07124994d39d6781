package com.cybedor.diver.activity;

import android.view.View;

/** The floating menu's posts item: back to the member's posts, the first page. */
class PostTieClickListener implements View.OnClickListener {

	final MyPostActivity activity;

	PostTieClickListener(MyPostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(0);
	}
}
