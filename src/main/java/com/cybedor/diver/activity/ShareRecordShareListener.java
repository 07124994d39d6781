/*
 * Opens a date picker bound to searchEdit. That field's text is the keyword used by the search and
 * refresh listeners.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.Dialogs;

class ShareRecordShareListener implements View.OnClickListener {
	final ShareDiveRecordAcitivity activity;
	
	ShareRecordShareListener(ShareDiveRecordAcitivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Dialogs.showDatePicker(activity, activity.searchEdit);
	}
}
