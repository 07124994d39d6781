package com.cybedor.diver.activity;

import android.view.View;

/** The send button sends the blog once it has a cover, a title and a block; else the first thing missing is told. */
class SendClickListener2 implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	SendClickListener2(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			activity.submitBlog();
		}
	}
}
