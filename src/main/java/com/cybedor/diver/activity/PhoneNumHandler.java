/*
 * Handler for the phone-number picker. Message 15, sent by PhoneNumSyncTask, dismisses the dialog
 * and shows the contacts. Message 24, sent by PhoneNumLoadThread, passes its ResponseBean to
 * handleResult.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.DialogUtil;

class PhoneNumHandler extends Handler {
	final SelectPhoneNumActivity activity;
	PhoneNumHandler(SelectPhoneNumActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 15:
			DialogUtil.dismissDialog();
			activity.showContacts();
			break;
		case 24:
			activity.handleResult((ResponseBean) msg.obj);
		}
	}
}
