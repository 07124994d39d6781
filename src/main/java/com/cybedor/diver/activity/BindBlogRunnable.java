package com.cybedor.diver.activity;



/** Puts the blog's photos and their words under its text. */
class BindBlogRunnable implements Runnable {
	final DiverBlogsDetailsActivity activity;

	BindBlogRunnable(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.renderComments();
	}
}
