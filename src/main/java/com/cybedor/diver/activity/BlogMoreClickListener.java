package com.cybedor.diver.activity;

import android.view.View;

/** The title's share button opens the blog's menu. */
class BlogMoreClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	BlogMoreClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMoreMenu();
	}
}
