package com.cybedor.diver.activity;

import android.view.View;

/** The title's submit: a complete form with a change is sent; an unchanged one just closes. */
class NextClickListener implements View.OnClickListener {
	final CoachAuthFinishActivity activity;

	NextClickListener(CoachAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.validateInput()) {
			if (activity.dirty) {
				activity.submit();
			} else {
				activity.finish();
			}
		}
	}
}
