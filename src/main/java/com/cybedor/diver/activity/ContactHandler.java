/*
 * Main-looper handler that, on its first message, clears ContactActivity's firstLoad flag and
 * calls initFragments. Later messages do nothing, so the pages are built once.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Builds ContactActivity's pages once its contacts have been fetched.
 */
class ContactHandler extends Handler {
	final ContactActivity activity;

	ContactHandler(ContactActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.firstLoad) {
			activity.firstLoad = false;
			activity.initFragments();
		}
	}
}
