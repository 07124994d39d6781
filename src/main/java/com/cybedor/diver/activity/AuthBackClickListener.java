package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.IntentUtil;

/**
 * Back on a certification opened from the main screen goes to the main screen.
 */
class AuthBackClickListener implements View.OnClickListener {

	final ShopAuthFinishActivity activity;

	AuthBackClickListener(ShopAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IntentUtil.startActivity(activity, MainActivity.class);
		activity.finish();
	}
}
