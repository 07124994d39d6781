package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the counter under the appointment text showing how many characters are left of
 * maxLength, e.g. 2990 after ten characters.
 */
class ContentTextWatcher implements TextWatcher {

	final SendAppointmentActivity activity;

	ContentTextWatcher(SendAppointmentActivity activity) {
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
