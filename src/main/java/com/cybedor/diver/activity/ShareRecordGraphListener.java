/*
 * Opens RecordGraphDetailsActivity and finishes the share screen, so back does not return to it.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class ShareRecordGraphListener implements View.OnClickListener {
	final ShareDiveRecordAcitivity activity;
	
	ShareRecordGraphListener(ShareDiveRecordAcitivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		ActivityNavigator.startActivity(activity, RecordGraphDetailsActivity.class);
		activity.finish();
	}
}
