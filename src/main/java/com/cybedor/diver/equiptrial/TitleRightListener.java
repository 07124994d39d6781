/*
 * Clicks do nothing until the activity has an equipBean. After that, the bean's equipId goes under
 * "equip_id" to TrialReportsSingleActivity, the same key the report screen's back block uses.
 */
package com.cybedor.diver.equiptrial;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * The title's info button lists the trial reports on this equipment.
 */
class TitleRightListener implements View.OnClickListener {

	final TrialEquipDetailsActivity activity;

	TitleRightListener(TrialEquipDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.equipBean == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("equip_id", activity.equipBean.getEquipId());
		IntentUtil.start(activity, TrialReportsSingleActivity.class, bundle);
	}
}
