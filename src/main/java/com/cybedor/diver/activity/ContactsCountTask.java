/*
 * Counts the records awaiting confirmation for the current user and shows the number on contacts
 * row 1. compute calls RecordApi.searchWaitConfirmRecord with the user number and no other
 * filters. onSuccess uses the size of the returned model list, and a failure changes nothing.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.RecordApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;

class ContactsCountTask extends BaseRequestTask {

	ContactsCountTask(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public ResponseBean compute() {
		final ResponseBean records = RecordApi.searchWaitConfirmRecord(
				TApplication.getUserInfo().getUserNo(), null, null);
		return records;
	}

	@Override
	public void onSuccess(final ResponseBean responseBean) {
		int recordCounts = ((ListBean) responseBean
				.getObject()).getModelList().size();
		activity.setItemValue(1, recordCounts);
	}

	@Override
	public void onFailure(final ResponseBean responseBean) {
	}

}
