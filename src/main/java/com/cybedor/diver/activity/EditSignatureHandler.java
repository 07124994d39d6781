/*
 * Main-thread handler for the signature screen. Messages with what == 12 pass their ResponseBean
 * to activity.handleResult; any other code is ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class EditSignatureHandler extends Handler {

	final EditSignatureActivity activity;
	EditSignatureHandler(EditSignatureActivity activity) {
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
