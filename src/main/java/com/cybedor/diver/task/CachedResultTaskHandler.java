/*
 * Turns code 110 from CachedResultTask.run into a call to onResult on the thread that built the
 * task; other codes are ignored.
 */
package com.cybedor.diver.task;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class CachedResultTaskHandler extends Handler {
	final CachedResultTask owner;

	CachedResultTaskHandler(CachedResultTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 110:
			owner.onResult((ResponseBean) msg.obj);
			break;

		default:
			break;
		}
	}

}
