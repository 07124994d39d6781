package com.cybedor.diver.activity;

import android.view.View;

/** The star collects the blog, or takes it out of the collection. */
class CollectClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	CollectClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.collectBlog();
	}
}
