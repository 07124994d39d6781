package com.cybedor.diver.coursemanage;

import android.view.View;

/** The title's back button goes back as the back key does, reporting OK when reached from enrollment. */
class BackButtonListener implements View.OnClickListener {
	final ClassManageDetailsActivity activity;

	BackButtonListener(ClassManageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
