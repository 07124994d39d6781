/*
 * Opens the user home page for the row's author through startActivityClearTaskWithExtras. It
 * passes the user number, nickname, avatar and a from-activity value of 1. The friend value is 5
 * for the current user, 2 when rosterId is "1", and 1 otherwise. The bean's userNo and
 * TApplication.currentUser must be non-null, and rosterId must be non-null for other users.
 */
package com.cybedor.diver.adapter;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.bean.ActivityBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.ActivityNavigator;

class UserHomeClickListener implements View.OnClickListener {
	final DiverListAdapter3 owner;
	private final ActivityBean diver;

	UserHomeClickListener(DiverListAdapter3 adapter, ActivityBean diver) {
		owner = adapter;
		this.diver = diver;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString(owner.context.getString(R.string.intent_key_user_no),
				diver.getUserNo());
		bundle.putString(owner.context.getString(R.string.intent_key_user_name),
				diver.getNickName());
		bundle.putString(owner.context.getString(R.string.intent_key_avatar),
				diver.getUserPortrait());
		bundle.putInt(owner.context.getString(R.string.intent_key_from_activity),
				1);

		// 如果是用户自己
		if (diver.getUserNo().equals(TApplication.currentUser.getUserNo())) {
			bundle.putInt(owner.context.getString(R.string.intent_key_friend),
					5);
		} else if (diver.getRosterId().equals("1")) {
			bundle.putInt(owner.context.getString(R.string.intent_key_friend),
					2);
		} else {
			bundle.putInt(owner.context.getString(R.string.intent_key_friend),
					1);
		}

		ActivityNavigator.startActivityClearTaskWithExtras(owner.context,
				UserHomePageActivity.class, bundle);
	}
}
