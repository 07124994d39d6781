package com.cybedor.diver.interf;

import android.graphics.Bitmap;

/**
 * Hears the end of an image load; the bitmap is null when the image couldn't be read.
 */
public interface ImageLoadCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
