/*
 * Main-thread handler for the nickname screen. Messages with what == 12, which the upload thread
 * sends, carry a ResponseBean to activity.handleResult; any other code is dropped.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class EditNickNameHandler extends Handler {

	final EditNickNameActivity activity;
	EditNickNameHandler(EditNickNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 12:
			activity.handleResult((ResponseBean) msg.obj);
			break;
		}
	}

}
