/*
 * Dismisses whatever dialog LoadingDialogHelper holds, whichever task opened it. It then calls
 * onResponseSuccess for code 100 or onResponseFailure for code 120 on the handler's thread.
 */
package com.cybedor.diver.task;

import android.os.Handler;
import android.os.Message;

class ResponseTaskHandler extends Handler {
	final ResponseTask owner;

	ResponseTaskHandler(ResponseTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			LoadingDialogHelper.dismissDialog();
			owner.onResponseSuccess((Response)msg.obj);
			break;

		case 120:
			LoadingDialogHelper.dismissDialog();
			owner.onResponseFailure((Response) msg.obj);
			break;

		default:
			break;
		}
	}

}
