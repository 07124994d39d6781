package com.cybedor.diver.task;

import com.cybedor.diver.api.ApiClient;
import android.os.Handler;
import android.os.Message;

class BackgroundResponseTaskHandler extends Handler {
	final BackgroundResponseTask owner;

	BackgroundResponseTaskHandler(BackgroundResponseTask owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 5 comes only from BackgroundResponseRunnable; no failure path is delivered.
		case 5:
			// The stored answer is dropped once the server's has come: it would replace it.
			if (owner.result == null || !ApiClient.RESPONSE_SUCCESS.equals(owner.result.getStatus())) {
				owner.onResponseSuccess((Response) msg.obj);
			}
			break;

		default:
			break;
		}
	}

}
