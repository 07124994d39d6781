/*
 * Handles results for displayNoPlaceholder and runs on the Looper of the thread that created it.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class SimpleResultHandler extends Handler {
	private final ImageView view;
	private final LoadCallback callback;
	private final int position;
	private final String key;

	final ImageLoader3 outer;

	SimpleResultHandler(ImageLoader3 loader, ImageView view, LoadCallback callback, int itemPosition, String urldata) {
		outer = loader;
		this.view = view;
		this.callback = callback;
		position = itemPosition;
		key = urldata;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		// On failure, a request with a view gets no callback and keeps whatever it was showing; a
		// request without a view receives the placeholder.
		case 1:
			if (view == null) {
				callback.onLoaded(position, (Bitmap) message.obj, key);
			} 
			break;

		case 2:
			callback.onLoaded(position, (Bitmap) message.obj, key);
			break;
		}
	}
}
