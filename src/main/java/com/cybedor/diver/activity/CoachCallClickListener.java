package com.cybedor.diver.activity;

import android.view.View;

/** The title's call button does what the coach's contact row does. */
class CoachCallClickListener implements View.OnClickListener {
	final CoachHomePageActivity activity;

	CoachCallClickListener(CoachHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.contactLayout.performClick();
	}
}
