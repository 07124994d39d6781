/*
 * Runs on the UI thread after ImageLoadTask2: it replaces the holder's bitmap with a
 * round-cornered copy using radius, then passes that bitmap, or null when loading failed, to the
 * callback.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.interf.BitmapCallback;

class ImageResizeTask implements Runnable {
	private final int radius;
	final ImageLoadTask2 task;
	private final BitmapCallback callback;

	ImageResizeTask(ImageLoadTask2 task, int radius, BitmapCallback callback) {
		this.task = task;
		this.radius = radius;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (task.holder.bitmap != null) {
			task.holder.bitmap = BitmapCorner.toRoundCorner(task.holder.bitmap, radius);
		}
		callback.onBitmapLoaded(task.holder.bitmap);
	}
}
