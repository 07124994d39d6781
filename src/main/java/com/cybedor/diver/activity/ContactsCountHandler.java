/*
 * Handler for contact counts: message 11 sets row 0's value to arg1 and logs it to CrashReporter
 * as "counts". Any other message code is ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.util.CrashReporter;

class ContactsCountHandler extends Handler {

	ContactsCountHandler(final ContactsActivity activity) {
		this.activity = activity;
	}

	final ContactsActivity activity;

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		// 新好友个数
		case 11:
			activity.setItemValue(0, msg.arg1);
			CrashReporter.logPair("counts", msg.arg1);
			break;
		}

	}
}
