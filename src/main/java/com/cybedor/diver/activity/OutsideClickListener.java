package com.cybedor.diver.activity;

import android.view.View;

/** Tapping the space around the filter closes the filter, keeping the choices made. */
class OutsideClickListener implements View.OnClickListener {
	final FindCoachActivity activity;

	OutsideClickListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.filterPopup.dismiss();
	}
}
