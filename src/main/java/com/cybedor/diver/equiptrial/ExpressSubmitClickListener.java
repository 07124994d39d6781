package com.cybedor.diver.equiptrial;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;

/**
 * Sends the express number with its company; a missing number or company gets the form's
 * message and nothing is sent.
 */
class ExpressSubmitClickListener implements View.OnClickListener {

	final WriteExpressNumberActivity activity;

	ExpressSubmitClickListener(WriteExpressNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String number = activity.numberInput.getText().toString().trim();
		if (TextUtils.isEmpty(number) || TextUtils.isEmpty(activity.expressCompanyId)) {
			ToastUtil.show(activity, activity.getString(R.string.inputfull_error));
			return;
		}
		activity.submitExpress(activity.companyNameText.getText().toString(), activity.expressCompanyId,
				activity.equipId, number);
	}
}
