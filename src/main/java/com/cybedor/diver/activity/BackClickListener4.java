package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/** Opened from the main screen, the title's back button goes to the main screen. */
class BackClickListener4 implements View.OnClickListener {
	final CoachAuthFinishActivity activity;

	BackClickListener4(CoachAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.startActivity(activity, MainActivity.class);
		activity.finish();
	}
}
