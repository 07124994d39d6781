/*
 * Takes the friend search result on the handler's thread, closes the progress dialog for any
 * message, and hands code 7 responses to the activity.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.util.DialogUtil;

class ContactAddHandler extends Handler {

	final ContactAddActivity activity;

	ContactAddHandler(ContactAddActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		DialogUtil.dismissDialog();
		switch (msg.what) {
		case 7:
			activity.handleSearchResult((ResponseBean) msg.obj);
			break;
		}
	}
}
