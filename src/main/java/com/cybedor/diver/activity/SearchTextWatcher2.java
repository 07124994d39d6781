/*
 * Copies the trimmed text into filterBean on every edit; this watcher starts no load itself.
 * Clearing the field stores an empty keyword for the next load.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The filter's search text is the keyword the next load sends. */
class SearchTextWatcher2 implements TextWatcher {
	final FindCoachActivity activity;

	SearchTextWatcher2(FindCoachActivity activity) {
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
		activity.filterBean.setKeyword(s.toString().trim());
	}
}
