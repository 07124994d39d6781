/*
 * Delivers the results of ImageLoader.displayGray back on the thread that created it, as
 * ImageHandler does for display.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class GrayImageHandler extends Handler {
    final ImageLoader loader;
    private final ImageView view;
    private final int position;
    private final String url;
    private final ImageCallback callback;

    GrayImageHandler(ImageLoader loader, ImageView view, ImageCallback callback, int position, String url) {
        this.loader = loader;
        this.view = view;
        this.callback = callback;
        this.position = position;
        this.url = url;
    }

    @Override
    public void handleMessage(Message msg) {
        // Code 1 means no bitmap: with a view, the loader resets it to the placeholder and the
        // callback is skipped; without one, the callback receives the placeholder bitmap from
        // msg.obj. Code 2 always reaches the callback, and other codes are ignored.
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
