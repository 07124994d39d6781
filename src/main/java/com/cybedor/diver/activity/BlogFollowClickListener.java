package com.cybedor.diver.activity;

import android.view.View;

/** The follow icon asks the author to be a friend. */
class BlogFollowClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	BlogFollowClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.blog != null) {
			activity.addFriend(activity.blog, activity.position, activity.followIcon);
		}
	}
}
