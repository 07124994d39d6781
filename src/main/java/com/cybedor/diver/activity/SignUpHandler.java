/*
 * Runs the sign-up result on this handler's thread. Message code 30, which SignUpRequestThread
 * sends, carries a ResponseBean to handleSignUpResult. Other codes are ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class SignUpHandler extends Handler {
	final SignUpActivity activity;
	SignUpHandler(SignUpActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 30:
			activity.handleSignUpResult((ResponseBean) msg.obj);
			break;

		default:
			break;
		}
	}
}
