package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads a cached image file.
 */
class ImageFileUtils {

    /**
     * The image in the file, or null when it can't be decoded.
     */
    static Bitmap readImage(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
