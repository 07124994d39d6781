/*
 * Runnable that, when run, passes the bitmap held by the owning task's own owner to the stored
 * BitmapCallback.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.interf.BitmapCallback;

class CallbackRunnable implements Runnable {

	final ImageLoadTask owner;
	private final BitmapCallback callback;

	CallbackRunnable(ImageLoadTask owner, BitmapCallback cb) {
		this.owner = owner;
		this.callback = cb;
	}

	@Override
	public void run() {
		callback.onBitmapLoaded(owner.owner.bitmap);
	}

}
