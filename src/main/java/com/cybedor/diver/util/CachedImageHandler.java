/*
 * Handler for ImageLoader3 loads that runs on the Looper of the thread that built it and routes
 * each message to an ImageView or a LoadCallback.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class CachedImageHandler extends Handler {
    final ImageLoader3 loader;
    private final ImageView view;
    private final int position;
    private final String url;
    private final LoadCallback callback;
    private final boolean useGray;
    CachedImageHandler(ImageLoader3 loader, ImageView view, LoadCallback callback,
                       int position, String url, boolean useGray) {
        this.loader = loader;
        this.view = view;
        this.callback = callback;
        this.position = position;
        this.url = url;
        this.useGray = useGray;
    }
    @Override
    public void handleMessage(Message msg) {
        // Code 1 with a view only changes the view: useGray picks loader.showPlaceholder,
        // otherwise loader.resetImage, and the callback is skipped. Code 1 without a view, and
        // code 2 in every case, pass msg.obj as a Bitmap to the callback with the stored position
        // and URL. Other codes are ignored.
        switch (msg.what) {
            case 1:
                if (view != null) {
                    if (useGray) {
                        loader.showPlaceholder(view);
                    } else {
                        loader.resetImage(view);
                    }
                } else {
                    callback.onLoaded(position, (Bitmap) msg.obj, url);
                }
                break;
            case 2:
                callback.onLoaded(position, (Bitmap) msg.obj, url);
                break;
        }
    }
}
