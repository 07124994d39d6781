/*
 * Main-thread handler for the post editor. Messages with what == 15, sent by the publish thread,
 * pass their ResponseBean to handleResult; other codes are ignored.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.bean.ResponseBean;

class EditPostsHandler extends Handler {

	final EditPostsActivity activity;
	EditPostsHandler(EditPostsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 15:
			activity.handleResult((ResponseBean) msg.obj);
			break;
		}
	}

}
