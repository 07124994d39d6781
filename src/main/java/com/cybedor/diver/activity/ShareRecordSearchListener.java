/*
 * Starts a fresh search from page 1 with 10 rows, using the search box text. The rows are replaced
 * rather than appended, and the last flag is true.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ShareRecordSearchListener implements View.OnClickListener {
	final ShareDiveRecordAcitivity activity;
	
	ShareRecordSearchListener(ShareDiveRecordAcitivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadRecords("1", "10", false, activity.searchEdit.getText().toString(), true);
	}
}
