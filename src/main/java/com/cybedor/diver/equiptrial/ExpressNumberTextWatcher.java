package com.cybedor.diver.equiptrial;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cybedor.diver.R;

/**
 * The save button turns red once both the express number and the company are given, and gray
 * otherwise, as the company pick does.
 */
class ExpressNumberTextWatcher implements TextWatcher {

	final WriteExpressNumberActivity activity;

	ExpressNumberTextWatcher(WriteExpressNumberActivity activity) {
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
		if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(activity.expressCompanyId)) {
			activity.submitButton.setBackgroundResource(R.drawable.xml_btn_red_bg);
		} else {
			activity.submitButton.setBackgroundResource(R.drawable.sl_btn_gray_bg);
		}
	}
}
