/*
 * Send-code button handler: it checks the email field and, if the address passes, starts the
 * countdown and requests a code.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.InputValidator;
import com.cybedor.diver.util.ToastUtil;

class EditEmailSendCodeListener implements View.OnClickListener {

	final EditEmailActivity activity;
	EditEmailSendCodeListener(EditEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty field shows email_error; a non-empty address that InputValidator.isInvalidEmail
		// rejects shows email_format_error instead.
		if (TextUtils.isEmpty(activity.emailEdit.getText().toString())) {
			ToastUtil.showMessage(activity, activity.getString(R.string.email_error));
		} else if(!InputValidator.isInvalidEmail(activity.emailEdit.getText().toString())) {
			// A zero delay runs the first countdown tick right after this click returns, which
			// disables the button before a second tap can send again.
			activity.handler.postDelayed(activity.countdownRunnable, 0L);
			activity.sendCode(activity.emailEdit.getText().toString());
		} else {
			ToastUtil.showMessage(activity, activity.getString(R.string.email_format_error));
		}
	}

}
