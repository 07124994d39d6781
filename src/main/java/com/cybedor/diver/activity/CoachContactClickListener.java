package com.cybedor.diver.activity;

import android.view.View;

/** The coach's contact row goes through the friend bar's label. */
class CoachContactClickListener implements View.OnClickListener {
	final CoachHomePageActivity activity;

	CoachContactClickListener(CoachHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addFriend.performClick();
	}
}
