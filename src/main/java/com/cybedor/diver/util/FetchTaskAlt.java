/*
 * The displayNoPlaceholder path uses this task: it has the same address and type fields and the
 * same load gate, but waits at most once when the loader is paused.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.os.Handler;

class FetchTaskAlt implements Runnable {
	private final Context context;
	private final String key;
	private final Handler handler;
	private final String url;
	private final int index;

	final ImageLoader3 outer;

	FetchTaskAlt(ImageLoader3 loader, Context context, String key, Handler handler, String url, int index) {
		outer = loader;
		this.context = context;
		this.key = key;
		this.handler = handler;
		this.url = url;
		this.index = index;
	}

	@Override
	public void run() {
		// This is a single wait, not a loop: after any wake-up, the running check below decides,
		// and a loader that is still paused skips the load.
		if (!outer.running) {
			// 暂停时等待
			synchronized (outer.lock) {
				try {
					outer.lock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		if (outer.running && outer.loadEnabled) {
			outer.loadAndDeliver(context, key, outer.reqWidth, outer.reqHeight, handler, url);
		} else if (outer.running && index <= outer.maxIndex && index >= outer.minIndex) {
			outer.loadAndDeliver(context, key, outer.reqWidth, outer.reqHeight, handler, url);
		}
	}
}
