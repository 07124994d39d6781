/*
 * Avatar click handler that opens the tapped user's home page. It passes their number, nickname
 * and portrait, a request value of 0, and a friend-state code chosen from their relation to the
 * viewer.
 */
package com.cybedor.diver.contacts;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * 头像点击事件
 * 
 *
 */
class UserHomeClickListener implements View.OnClickListener {

	final FriendItemView owner;

	private final QuestionBean friend;

	UserHomeClickListener(FriendItemView owner,
			QuestionBean friend) {
		super();
		this.owner = owner;
		this.friend = friend;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString(owner.context.getString(R.string.home_user_id),
				friend.getUserNo());
		bundle.putString(
				owner.context.getString(R.string.home_user_name),
				friend.getContent());
		bundle.putString(
				owner.context.getString(R.string.home_user_portrait),
				friend.getUserPortrait());
		bundle.putInt(owner.context.getString(R.string.home_request), 0);
		// The code is 5 for the viewer's own post, 2 when the roster value is "1", and 1 for any
		// other roster value, including "2".
		if (friend.getUserNo().equals(
				TApplication.currentUser.getUserNo())) {
			bundle.putInt(owner.context.getString(R.string.home_friend), 5);
		} else {
			if (friend.getRosterId().equals("1")) {
				bundle.putInt(owner.context.getString(R.string.home_friend),
						2);
			} else {
				bundle.putInt(owner.context.getString(R.string.home_friend),
						1);
			}
		}
		// The page opens through startActivityClearTaskWithExtras with the bundle built above, not
		// as a for-result start.
		ActivityNavigator.startActivityClearTaskWithExtras(owner.context,
				UserHomePageActivity.class, bundle);
	}
}
