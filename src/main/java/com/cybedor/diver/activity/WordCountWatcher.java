/*
 * Shows, on the photo post screen, how many characters are left, updating after each edit while
 * counting is on.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The counter shows how many of the post's characters are left. */
class WordCountWatcher implements TextWatcher {

	final SendBarPhotoActivity activity;

	WordCountWatcher(SendBarPhotoActivity activity) {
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
		// While countEnabled is false the counter keeps whatever it last showed.
		if (activity.countEnabled) {
			// The count is the editable's length, spaces included. Example: maxWordCount 140 with
			// 25 characters typed shows 115.
			activity.wordCountView.setText(String.valueOf(activity.maxWordCount - s.length()));
		}
	}
}
