package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.HandlerUtil;

/** Decodes the coach's cached photo on a worker thread: message 2 with it, or 0 when none is cached. */
class CoachPhotoDownloader implements Runnable {
	final CoachHomePageActivity activity;
	final String url;

	CoachPhotoDownloader(CoachHomePageActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		Bitmap photo = BitmapFactory.decodeFile(DateUtils.getCachePath(url));
		HandlerUtil.sendMessage(activity.photoHandler, photo != null ? 2 : 0, photo);
	}
}
