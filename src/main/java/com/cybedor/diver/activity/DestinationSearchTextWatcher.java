package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the search box narrows the destinations to the names holding its text.
 */
class DestinationSearchTextWatcher implements TextWatcher {

	final SelectDestinationActivity activity;

	DestinationSearchTextWatcher(SelectDestinationActivity activity) {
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
		activity.filterDestinations(s.toString());
		activity.adapter.notifyDataSetChanged();
	}
}
