package com.cybedor.diver.activity;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's finish button: closes the web page with a positive result.
 */
class WebBackListener implements View.OnClickListener {

	final WebActivity activity;

	WebBackListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
