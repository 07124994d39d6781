/*
 * Extends ImageLoadCallback with a method that receives the loaded Bitmap.
 */
package com.cybedor.diver.interf;

import android.graphics.Bitmap;

public interface BitmapCallback extends ImageLoadCallback {

    void onBitmapLoaded(Bitmap bitmap);
}
