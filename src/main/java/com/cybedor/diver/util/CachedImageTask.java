/*
 * Pool job for ImageLoader3. After an optional pause, it asks
 * ImageLoader3.callLoadCachedAndDeliver to load the URL at the loader's reqWidth and reqHeight and
 * report through the given handler.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.os.Handler;

class CachedImageTask implements Runnable {
    final ImageLoader3 loader;
    private final Context context;
    private final String url;
    private final Handler handler;
    private final String savePath;
    private final String extra;
    /**
     * Compared with the loader's minIndex..maxIndex window, not used as an image size.
     */
    private final int width;
    CachedImageTask(ImageLoader3 loader, Context context, String url, Handler handler, String savePath, String extra, int width) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.savePath = savePath;
        this.extra = extra;
        this.width = width;
    }
    /**
     * Waits once on loader.lock while the loader is paused. After that, it loads once: when
     * loadEnabled is set, or else when width lies within [minIndex, maxIndex].
     */
    public void run() {
        // An interrupt during the wait is printed and ignored. running is read again afterwards,
        // so a wakeup while still paused skips the load.
        if (!loader.running) {
            synchronized (loader.lock) {
                try {
                    loader.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Example: with loadEnabled false and the window 2..6, width 4 loads, while 7 sends
        // nothing, so the handler gets no message.
        if (loader.running && loader.loadEnabled) {
            ImageLoader3.callLoadCachedAndDeliver(loader, context, url, loader.reqWidth, loader.reqHeight, handler, savePath, extra);
        } else if (loader.running && width <= loader.maxIndex && width >= loader.minIndex) {
            ImageLoader3.callLoadCachedAndDeliver(loader, context, url, loader.reqWidth, loader.reqHeight, handler, savePath, extra);
        }

    }
}
