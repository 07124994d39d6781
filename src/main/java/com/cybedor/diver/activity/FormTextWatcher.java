/*
 * Marks the coach certification form as changed. Each completed edit in a watched field sets the
 * activity's dirty flag, and nothing here clears it.
 */
package com.cybedor.diver.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Any typing in a watched field marks the form as changed. */
class FormTextWatcher implements TextWatcher {
	final CoachAuthFinishActivity activity;

	FormTextWatcher(CoachAuthFinishActivity activity) {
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
		// Runs after every change, including text set from code, so filling a field
		// programmatically also counts as a change.
		activity.dirty = true;
	}
}
