package com.cybedor.diver.activity;

import android.view.View;

/** Tapping the filter's close button closes the filter, keeping the choices made. */
class CoachFilterCloseListener implements View.OnClickListener {
	final FindCoachActivity activity;

	CoachFilterCloseListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.filterPopup.dismiss();
	}
}
