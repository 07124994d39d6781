/*
 * Loads one image for an ImageLoader2 as a Runnable: it decodes the file at filePath if it exists,
 * or else downloads url to that path and decodes it afterwards. The bitmap is left in the holder's
 * shared bitmap field, and an ImageResizeTask is then posted to the UI thread to round it and hand
 * it to the callback.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.cybedor.diver.interf.BitmapCallback;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

class ImageLoadTask2 implements Runnable {
	private final BitmapCallback callback;
	private final int sampleSize;
	private final String url;
	private final String filePath;
	private final Context context;
	final ImageLoader2 holder;

	ImageLoadTask2(ImageLoader2 holder, String path, String url, Context context, int sampleSize, BitmapCallback callback) {
		this.holder = holder;
		this.filePath = path;
		this.url = url;
		this.context = context;
		this.sampleSize = sampleSize;
		this.callback = callback;
	}

	@Override
	public void run() {
		// A cached file that fails to decode is deleted, so the next run downloads it again
		// instead of reusing the broken copy.
		if (new File(filePath).exists()) {
			holder.bitmap = BitmapFactory.decodeFile(filePath);
			if (holder.bitmap == null) {
				new File(filePath).delete();
			}
		} else {
			try {
				// Download errors are only printed; the file check below decides whether anything
				// is decoded.
				new HttpRequester().downloadFile(url, filePath);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (new File(filePath).exists()) {
				holder.bitmap = BitmapFactory.decodeFile(filePath);
			}
		}
		((Activity) context).runOnUiThread(new ImageResizeTask(this, sampleSize, callback));
	}
}
