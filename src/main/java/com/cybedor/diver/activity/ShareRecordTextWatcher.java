package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches the search box of the record sharing screen: once it is cleared, the full first page of
 * records is loaded again.
 */
class ShareRecordTextWatcher implements TextWatcher {
	final ShareDiveRecordAcitivity activity;

	ShareRecordTextWatcher(ShareDiveRecordAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s)) {
			activity.pageIndex = 1;
			activity.loadRecords("1", "10", false, "", false);
		}
	}
}
