/*
 * Pool job that ImageLoader.display submits on a cache miss. After an optional wait on the
 * loader's lock, it calls loadAndSend, which may download, with the loader's width and height.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.os.Handler;

class ImageTask implements Runnable {
    final ImageLoader loader;
    private final Context context;
    private final String url;
    private final int position;
    private final Handler handler;
    private final String savePath;

    ImageTask(ImageLoader loader, Context context, String url, Handler handler, String savePath, int position) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.savePath = savePath;
        this.position = position;
    }

    /**
     * Blocks while the loader is paused. It then loads once: when loadOriginal is set, or else
     * when the position lies within the priority window.
     */
    public void run() {
        // The wait happens once: an interrupt is printed and swallowed, any wakeup ends it, and
        // running is checked again below.
        if (!loader.running) {
            synchronized (loader.lock) {
                try {
                    loader.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // When neither branch holds, no message is sent and the view keeps the placeholder that
        // display set. Example: with loadOriginal false and the window 3..8, position 5 loads and
        // 9 does not.
        if (loader.running && loader.loadOriginal) {
            loader.loadAndSend(context, url, loader.width, loader.height, handler, savePath);
        } else if (loader.running && position <= loader.maxPriority && position >= loader.minPriority) {
            loader.loadAndSend(context, url, loader.width, loader.height, handler, savePath);
        }

    }
}
