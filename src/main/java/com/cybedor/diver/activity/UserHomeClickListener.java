/*
 * Opens the post author's home page and clears the task. The bundle carries the author's number
 * and portrait, with the post content placed under the userName key.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class UserHomeClickListener implements View.OnClickListener {

	UserHomeClickListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onClick(final View view) {
		try {
			final Bundle bundle = new Bundle();
			bundle.putString(activity.getString(R.string.userId),
					activity.currentPost.getUserNo());
			bundle.putString(activity.getString(R.string.userName),
					activity.currentPost.getContent());
			bundle.putString(activity.getString(R.string.userPortrait),
					activity.currentPost.getUserPortrait());
			// Member type 5 marks the current user's own post. For other users, a roster id of "1"
			// gives 2 and anything else gives 1. A null roster id or post throws, the exception is
			// only printed, and nothing opens.
			if (activity.currentPost.getUserNo().equals(
					TApplication.currentUser.getUserNo())) {
				bundle.putInt(activity.getString(R.string.intent_key_member_type), 5);
			} else {
				if (activity.currentPost.getRosterId().equals("1")) {
					bundle.putInt(activity.getString(R.string.intent_key_member_type), 2);
				} else {
					bundle.putInt(activity.getString(R.string.intent_key_member_type), 1);
				}
			}
			ActivityNavigator.startActivityClearTaskWithExtras(
					activity,
					UserHomePageActivity.class,
					bundle);

		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
