/*
 * Pool job that ImageLoader.displayGray submits on a cache miss; it calls loadAndSendAlt, which
 * reads only local files, with the loader's width and height.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.os.Handler;

class GrayImageTask implements Runnable {
    final ImageLoader loader;
    private final Context context;
    private final String url;
    private final int position;
    private final Handler handler;
    private final String savePath;

    GrayImageTask(ImageLoader loader, Context context, String url, Handler handler, String savePath, int position) {
        this.loader = loader;
        this.context = context;
        this.url = url;
        this.handler = handler;
        this.savePath = savePath;
        this.position = position;
    }

    /**
     * Like ImageTask, but it calls loadAndSendAlt, which never downloads. It loads once, as
     * ImageTask does.
     */
    public void run() {
        // An InterruptedException is printed and the task goes on. running is read again below, so
        // a task woken while still paused loads nothing.
        if (!loader.running) {
            synchronized (loader.lock) {
                try {
                    loader.lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // loadOriginal starts true, so while running each task loads until it is set false. After
        // that, with the window 0..0, only position 0 loads.
        if (loader.running && loader.loadOriginal) {
            loader.loadAndSendAlt(context, url, loader.width, loader.height, handler, savePath);
        } else if (loader.running && position <= loader.maxPriority && position >= loader.minPriority) {
            loader.loadAndSendAlt(context, url, loader.width, loader.height, handler, savePath);
        }
    }
}
