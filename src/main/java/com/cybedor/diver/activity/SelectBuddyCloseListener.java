/*
 * Cancels buddy selection by calling the activity's clearSession and then finishing, without
 * setting a result here.
 */
package com.cybedor.diver.activity;

import android.view.View;

class SelectBuddyCloseListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.clearSession();
		activity.finish();
	}
	
	SelectBuddyCloseListener(SelectBuddyActivity arg) {
		activity = arg;
	}
	
	private final SelectBuddyActivity activity;
}
