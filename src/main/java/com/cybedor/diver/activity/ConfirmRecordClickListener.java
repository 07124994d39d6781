/*
 * Opens the record selection tab screen on any click, with no extras and no result expected.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class ConfirmRecordClickListener implements View.OnClickListener {

	final ConfirmRecordActivity activity;

	ConfirmRecordClickListener(ConfirmRecordActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.startActivity(activity, SelectRecordTabActivity.class);
	}
}
