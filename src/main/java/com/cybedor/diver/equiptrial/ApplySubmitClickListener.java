package com.cybedor.diver.equiptrial;

import android.view.View;

/**
 * The submit button sends the application once the form passes its check.
 */
class ApplySubmitClickListener implements View.OnClickListener {

	final TrialPerfectionApplyInfoActivity activity;

	ApplySubmitClickListener(TrialPerfectionApplyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
