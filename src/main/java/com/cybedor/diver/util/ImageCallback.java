/*
 * Receives a loaded bitmap, or the placeholder, with its position and URL.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;

public interface ImageCallback {
    void onImageLoaded(int position, Bitmap bitmap, String url);
}
