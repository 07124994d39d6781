package com.cybedor.diver.util;

import android.graphics.Bitmap;

/**
 * A loader that reads or downloads one image off the UI thread (ImageLoadTask) and keeps the
 * result for the callback.
 */
public class AsyncImageLoader {

    Bitmap loadedImage;
}
