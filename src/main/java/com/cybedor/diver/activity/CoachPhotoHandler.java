package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Brings the coach's decoded photo (message 2 with the Bitmap) to the main thread and shows it as
 * the coach's picture; other messages change nothing.
 */
class CoachPhotoHandler extends Handler {
	final CoachHomePageActivity activity;

	CoachPhotoHandler(CoachHomePageActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 2 && msg.obj instanceof Bitmap) {
			activity.avatarView.setImageBitmap((Bitmap) msg.obj);
		}
	}
}
