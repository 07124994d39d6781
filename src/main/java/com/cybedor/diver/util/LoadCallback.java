/*
 * Receives a loaded bitmap with its list position and source URL.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;

public interface LoadCallback {
    void onLoaded(int position, Bitmap bitmap, String url);
}
