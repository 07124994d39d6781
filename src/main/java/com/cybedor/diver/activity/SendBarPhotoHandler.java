package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Looper;

/** The photo post's main-thread handler; the screen posts its location timeout on it. */
class SendBarPhotoHandler extends Handler {

	final SendBarPhotoActivity activity;

	SendBarPhotoHandler(SendBarPhotoActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}
