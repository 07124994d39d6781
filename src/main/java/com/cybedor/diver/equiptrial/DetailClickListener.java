package com.cybedor.diver.equiptrial;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.IntentUtil;

/**
 * The trial's action button does what its text offers: view the reports, fill in a report, send
 * the application's details (to pay), or cancel the application.
 */
class DetailClickListener implements View.OnClickListener {

	final TrialEquipDetailsActivity activity;

	DetailClickListener(TrialEquipDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.equipBean == null) {
			return;
		}
		String text = activity.actionButton.getText().toString();
		if (text.equals(activity.getString(R.string.trial_operation_view_reports))) {
			activity.openReport(activity.equipBean);
		} else if (text.equals(activity.getString(R.string.trial_operation_fill_report_message))) {
			Bundle bundle = new Bundle();
			bundle.putString("equipId", activity.equipBean.getEquipId());
			IntentUtil.start(activity, WriteTrialReportActivity.class, bundle);
		} else if (text.equals(activity.getString(R.string.str_send_report))) {
			activity.openPayment(activity.equipBean);
		} else if (text.equals(activity.getString(R.string.dialog_title_string))) {
			activity.confirmCancelApply(activity.equipBean);
		}
	}
}
