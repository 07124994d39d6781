/*
 * Finishes SealMeListActivity directly on click, without setting a result or using
 * ActivityNavigator's transition.
 */
package com.cybedor.diver.activity;

import android.view.View;

class SealMeListCloseListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		activity.finish();
	}
	
	SealMeListCloseListener(SealMeListActivity arg) {
		activity = arg;
	}
	private final SealMeListActivity activity;
}
