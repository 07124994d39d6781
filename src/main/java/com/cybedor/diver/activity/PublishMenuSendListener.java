/*
 * Submits the blog only when the activity's validateInput returns true; on false this click does
 * nothing more.
 */
package com.cybedor.diver.activity;

import android.view.View;

/** The publish menu's send sends the blog. */
class PublishMenuSendListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	PublishMenuSendListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			activity.submitBlog();
		}
	}
}
