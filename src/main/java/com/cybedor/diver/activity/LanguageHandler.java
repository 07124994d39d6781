package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

/**
 * The language list reports each change of the selection (message 0, the number selected in
 * arg1).
 */
class LanguageHandler extends Handler {

	final SelectLanguageActivity activity;

	LanguageHandler(SelectLanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.selectedIndex = msg.arg1;
		}
	}
}
