/*
 * Submit handler for binding an email. It checks that both email and code are filled and that the
 * email passes InputValidator, then calls bindEmail with the email and the code.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.InputValidator;
import com.cybedor.diver.util.ToastUtil;

class EditEmailSubmitListener implements View.OnClickListener {

	final EditEmailActivity activity;
	EditEmailSubmitListener(EditEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String code = activity.codeEdit.getText().toString();
		String email = activity.emailEdit.getText().toString();
		// Checks run in the order empty email, empty code, bad format, and the first one that
		// fails picks the toast. e.g. with both fields blank only email_error is shown;
		// whitespace-only input counts as blank here.
		if (TextUtils.isEmpty(activity.emailEdit.getText().toString().trim())) {
			ToastUtil.showMessage(activity, activity.getString(R.string.email_error));
		} else if (TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())) {
			ToastUtil.showMessage(activity, activity.getString(R.string.code_error));
		} else if(!InputValidator.isInvalidEmail(activity.emailEdit.getText().toString())) {
			activity.bindEmail(activity.emailEdit.getText().toString(), activity.codeEdit.getText().toString());
		} else {
			ToastUtil.showMessage(activity, activity.getString(R.string.email_format_error));
		}
	}

}
