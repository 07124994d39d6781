/*
 * After each edit the counter shows maxLength minus the text's current length. With maxLength 200
 * and 150 characters typed it shows 50, and it would go negative for text longer than maxLength.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the post's characters are left.
 */
class BarContentTextWatcher implements TextWatcher {

	final SendBarActivity activity;

	BarContentTextWatcher(SendBarActivity activity) {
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
		activity.maxLengthView.setText(String.valueOf(activity.maxLength - s.length()));
	}
}
