/*
 * Confirm handler that ends the partner picker with RESULT_OK. It returns selectedPartners under
 * the intent_data_key extra and does not rebuild that list from the checked rows.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cybedor.diver.R;

class PartnerConfirmClickListener implements OnClickListener {
	final SelectPartnersActivity activity;
	PartnerConfirmClickListener(SelectPartnersActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		i.putExtra(activity.getString(R.string.intent_data_key), activity.selectedPartners);
		activity.setResult(Activity.RESULT_OK, i);
		activity.finish();
	}
}
