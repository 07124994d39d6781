/*
 * Applies contact results on the UI thread. Message 15 closes the loading dialog and builds the
 * adapter, and message 24 hands a server ResponseBean to onContactsResult. Other codes are
 * ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.DialogUtil;

class PhoneContactHandler extends Handler {

	private final PhoneContactActivity activity;

	PhoneContactHandler(PhoneContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 15:
			DialogUtil.dismissDialog();
			activity.setupAdapter();
			break;
		case 24:
			activity.onContactsResult((ResponseBean) msg.obj);
			break;
		}
	}
}
