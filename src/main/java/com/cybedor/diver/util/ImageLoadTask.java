/*
 * Runnable that loads one image from a local cache file, first downloading it from url to
 * localPath when the file is missing. The image is handed back through the shared
 * loader.loadedImage field. LoadResultNotifier is then posted to the UI thread with the callback
 * whether or not loading worked, which requires the Context to be an Activity.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.content.Context;

import com.cybedor.diver.interf.ImageLoadCallback;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

class ImageLoadTask implements Runnable {
    final AsyncImageLoader loader;
    private final String localPath;
    private final String url;
    private final Context context;
    private final ImageLoadCallback callback;

    ImageLoadTask(AsyncImageLoader loader, String localPath, String url, Context context, ImageLoadCallback callback) {
        this.loader = loader;
        this.localPath = localPath;
        this.url = url;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (new File(localPath).exists()) {
            loader.loadedImage = ImageFileUtils.readImage(localPath);
            // a cached file that cannot be read is removed
            if (loader.loadedImage == null) {
                new File(localPath).delete();
            }
        } else {
            try {
                // Download errors are printed; afterwards, whether the file exists decides if
                // anything is read.
                new HttpRequester().downloadFile(url, localPath);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (new File(localPath).exists()) {
                loader.loadedImage = ImageFileUtils.readImage(localPath);
            }
        }
        ((Activity) context).runOnUiThread(new LoadResultNotifier(this, callback));
    }
}
