package com.cybedor.diver.activity;

import android.view.View;

/** The filter's confirm: the choices become the request and the list reloads from page 1. */
class CoachFilterConfirmListener implements View.OnClickListener {
	final FindCoachActivity activity;

	CoachFilterConfirmListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestBean = activity.filterBean;
		activity.pageNum = 1;
		activity.filterPopup.dismiss();
		activity.loadCoaches(activity.requestBean, activity.pageNum, "10");
	}
}
