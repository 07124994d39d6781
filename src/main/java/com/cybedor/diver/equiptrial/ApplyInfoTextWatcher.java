/*
 * Checks all eight application fields after any edit and sets the submit button's background to
 * match.
 */
package com.cybedor.diver.equiptrial;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.cybedor.diver.R;

/**
 * The submit button turns red once every field of the application is filled, and gray while one
 * is empty.
 */
class ApplyInfoTextWatcher implements TextWatcher {

	final TrialPerfectionApplyInfoActivity activity;

	ApplyInfoTextWatcher(TrialPerfectionApplyInfoActivity activity) {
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
		// Every field is read on each change, not just the one edited, so one watcher can serve
		// all eight.
		EditText[] inputs = {activity.nameInput, activity.phoneInput, activity.addressInput, activity.zipInput,
				activity.emailInput, activity.bankInput, activity.accountInput, activity.remarkInput};
		boolean full = true;
		for (EditText input : inputs) {
			// &= keeps full false once any field is empty: with seven filled and the remark blank,
			// the button stays gray.
			full &= !TextUtils.isEmpty(input.getText().toString());
		}
		activity.submitButton.setBackgroundResource(full ? R.drawable.xml_btn_red_bg : R.drawable.sl_btn_gray_bg);
	}
}
