package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

/**
 * The title's back button of the dynamics page: like the back key, it returns the success flag
 * only when something on the page changed, then closes the page.
 */
class BackListener implements View.OnClickListener {

	final DynamicNewActivity activity;

	BackListener(DynamicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.hasChanged) {
			Intent intent = new Intent();
			intent.putExtra(activity.getString(R.string.login_or_register), true);
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}
}
