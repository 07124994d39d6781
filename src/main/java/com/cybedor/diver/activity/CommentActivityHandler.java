/*
 * Passes comment-send results to CommentActivity on the handler's thread; only code 17 is handled,
 * with arg1 as the position and the response in obj.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class CommentActivityHandler extends Handler {

	final CommentActivity activity;

	CommentActivityHandler(CommentActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 17:
			activity.handleResult(msg.arg1, (ResponseBean) msg.obj);
			break;
		}
	}
}
