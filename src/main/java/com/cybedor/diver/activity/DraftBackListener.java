package com.cybedor.diver.activity;

import android.app.Activity;
import android.view.View;

/**
 * The title's back button: the draft box closes, with RESULT_OK when something changed.
 */
class DraftBackListener implements View.OnClickListener {

	final DraftBoxActivity activity;

	DraftBackListener(DraftBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasResult) {
			activity.setResult(Activity.RESULT_OK);
		}
		activity.finish();
	}
}
