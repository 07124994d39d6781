/*
 * After every edit, the counter shows the text's full length: it is not trimmed, so spaces and
 * line breaks count. The two other callbacks do nothing.
 */
package com.cybedor.diver.equiptrial;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the report's text has.
 */
class ReportContentTextWatcher implements TextWatcher {

	final WriteTrialReportActivity activity;

	ReportContentTextWatcher(WriteTrialReportActivity activity) {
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
		activity.countText.setText(String.valueOf(s.length()));
	}
}
