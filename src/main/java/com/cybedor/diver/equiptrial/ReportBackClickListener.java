package com.cybedor.diver.equiptrial;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The block under a single report opens all the reports on its equipment.
 */
class ReportBackClickListener implements View.OnClickListener {

	final TrialReportDetailsActivity activity;

	ReportBackClickListener(TrialReportDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("equip_id", activity.equipId);
		IntentUtil.start(activity, TrialReportsSingleActivity.class, bundle);
	}
}
