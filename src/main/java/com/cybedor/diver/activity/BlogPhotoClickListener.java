/*
 * Passes the blog's photo URL to the page's image viewer. It does nothing while the blog is null
 * or when its photo URL is null or empty.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

/** The blog's photo opens in the image browser. */
class BlogPhotoClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	BlogPhotoClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.blog != null && !TextUtils.isEmpty(activity.blog.getPhotoUrl())) {
			activity.showImage(activity.blog.getPhotoUrl());
		}
	}
}
