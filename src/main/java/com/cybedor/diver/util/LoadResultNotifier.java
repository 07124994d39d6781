package com.cybedor.diver.util;

import com.cybedor.diver.interf.ImageLoadCallback;

/**
 * Runs on the UI thread: hands the task's loaded image to the callback.
 */
class LoadResultNotifier implements Runnable {

    final ImageLoadTask task;
    private final ImageLoadCallback callback;

    LoadResultNotifier(ImageLoadTask task, ImageLoadCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onBitmapLoaded(task.loader.loadedImage);
    }
}
