/*
 * Click handler that opens DiveBarActivity and finishes the dynamics screen, so going back from
 * the bar screen does not return to it.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class DynamicToBarClickListener implements View.OnClickListener {

	final DynamicNewActivity activity;
	DynamicToBarClickListener(DynamicNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, DiveBarActivity.class);
		activity.finish();
	}

}
