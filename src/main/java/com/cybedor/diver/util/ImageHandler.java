/*
 * Receives ImageLoader.loadAndSend results on the Looper of the thread that called display and
 * hands them to the view or callback.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {
    final ImageLoader loader;
    private final ImageView view;
    private final int position;
    private final String url;
    private final ImageCallback callback;
    ImageHandler(ImageLoader loader, ImageView view, ImageCallback callback, int position, String url) {
        this.loader = loader;
        this.view = view;
        this.callback = callback;
        this.position = position;
        this.url = url;
    }
    @Override
    public void handleMessage(Message msg) {
        // Code 1 carries the loader's placeholder: a given view is reset to the error background
        // and the callback is not called, so the caller is told only when no view was given. Code
        // 2 carries the loaded bitmap and reaches the callback with or without a view.
        switch (msg.what) {
            case 1:
                if (view != null) {
                    loader.resetPlaceholder(view);
                } else {
                    callback.onImageLoaded(position, (Bitmap) msg.obj, url);
                }
                break;
            case 2:
                callback.onImageLoaded(position, (Bitmap) msg.obj, url);
                break;
        }
    }
}
