package com.cybedor.diver.activity;

import android.view.View;

/** The title's filter button opens the filter under the title. */
class FilterButtonListener implements View.OnClickListener {
	final FindCoachActivity activity;

	FilterButtonListener(FindCoachActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.filterPopup.show(activity.titleView);
	}
}
