package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cybedor.diver.util.HandlerUtil;
import com.cybedor.diver.util.ImageCompressor;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the previewed image, a local path or an http address, into the activity's bitmap and
 * posts message 9 to show it. A failed load leaves the bitmap null.
 */
class ImagePreviewLoadTask implements Runnable {

	final ImagePreviewActivity activity;

	ImagePreviewLoadTask(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Bitmap bitmap = null;
		try {
			if (activity.imageUrl.startsWith("http")) {
				InputStream in = new URL(activity.imageUrl).openStream();
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} else {
				bitmap = ImageCompressor.decodeSampledBitmap(activity.imageUrl);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.bitmap = bitmap;
		HandlerUtil.sendMessage(activity.handler, 9);
	}
}
