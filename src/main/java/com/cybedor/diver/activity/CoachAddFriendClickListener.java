package com.cybedor.diver.activity;

import android.view.View;

/** Not yet friends (0): ask the coach; otherwise the friend bar has done its part and goes. */
class CoachAddFriendClickListener implements View.OnClickListener {
	final CoachHomePageActivity activity;

	CoachAddFriendClickListener(CoachHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.relationState == 0) {
			activity.sendText.performClick();
		} else {
			activity.bottomLayout.setVisibility(View.GONE);
		}
	}
}
