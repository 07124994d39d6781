package com.cybedor.diver.activity;

import android.view.View;

/** The contest's poster turns to the page about the contest. */
class ScubaHeaderImageClickListener implements View.OnClickListener {
	final MissScubaActivity activity;

	ScubaHeaderImageClickListener(MissScubaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(1);
	}
}
