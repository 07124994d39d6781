/*
 * Publish button handler. It trims the content field into the title and calls uploadPost with the
 * current user's id and the fixed type "1".
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.TApplication;

class EditPostsSubmitListener implements View.OnClickListener {

	final EditPostsActivity activity;
	EditPostsSubmitListener(EditPostsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String title = activity.contentEdit.getText().toString().trim();
		String type = "1";
		activity.uploadPost(TApplication.currentUser.getUserId(), title,
				type);
	}

}
