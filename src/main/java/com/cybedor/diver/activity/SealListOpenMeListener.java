/*
 * Opens SealMeListActivity for a result when the bound view is clicked, with an empty extras
 * bundle and request code 71.
 */
package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class SealListOpenMeListener implements View.OnClickListener {
	@Override
	public void onClick(View view) {
		ActivityNavigator.startActivityForResultWithExtras(activity,
				SealMeListActivity.class,
				new Bundle(), 71);
	}
	
	SealListOpenMeListener(SealListActivity arg) {
		activity = arg;
	}
	
	private final SealListActivity activity;
}
