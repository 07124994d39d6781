package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

/**
 * The title's invite button opens the member picker, as the group list's add button does.
 */
class JoinGroupClickListener implements View.OnClickListener {
	final JoinGroupActivity activity;

	JoinGroupClickListener(JoinGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString(activity.getString(R.string.add_group_activity_type), "0");
		ActivityNavigator.startActivityWithExtras(activity, SelectGroupMemberActivity.class, bundle);
	}
}
