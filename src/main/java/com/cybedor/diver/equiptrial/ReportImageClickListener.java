/*
 * The activity's userNo is read at click time, not at construction, so the page opened belongs to
 * whichever writer the activity holds then. The bundle key is taken from the home_user_id string
 * resource, not from a literal.
 */
package com.cybedor.diver.equiptrial;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.activity.UserHomePageActivity;
import com.cybedor.diver.util.IntentUtil;

/**
 * The writer's avatar opens their home page.
 */
class ReportImageClickListener implements View.OnClickListener {

	final TrialReportDetailsActivity activity;

	ReportImageClickListener(TrialReportDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString(activity.getString(R.string.home_user_id), activity.userNo);
		IntentUtil.start(activity, UserHomePageActivity.class, bundle);
	}
}
