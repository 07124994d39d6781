package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.util.IntentUtil;

/** Read-only: the title's button opens the app's main page in place of this one. */
class GoLaunchClickListener implements View.OnClickListener {
	final DiverBlogsDetailsActivity activity;

	GoLaunchClickListener(DiverBlogsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.openMainPage(activity);
		activity.finish();
	}
}
