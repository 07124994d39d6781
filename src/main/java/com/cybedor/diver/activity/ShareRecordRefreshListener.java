/*
 * Drives the pull list. Pull-down reloads from page 1 and replaces the rows, while pull-up moves
 * to the next page of 10 and appends it, both using the search box text.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class ShareRecordRefreshListener implements PullListener {
	final ShareDiveRecordAcitivity activity;
	
	ShareRecordRefreshListener(ShareDiveRecordAcitivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// The size covers every page loaded so far. For example, pageIndex 3 gives "30", so one
		// request brings back the same rows.
		String size = (activity.pageIndex * Integer.parseInt("10")) + "";
		activity.loadRecords("1", size, false, activity.searchEdit.getText().toString(), false);
	}
	
	@Override
	public void onLoadMore() {
		activity.pageIndex += 1;
		activity.loadRecords(activity.pageIndex + "", "10", true, activity.searchEdit.getText().toString(), false);
	}
}
