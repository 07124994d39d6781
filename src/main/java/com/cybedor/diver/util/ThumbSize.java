/*
 * Mutable width and height pair that ImageCompressor.buildThumbSize fills for one thumbnail.
 */
package com.cybedor.diver.util;

class ThumbSize {
    int width;
    int height;

    ImageCompressor owner;

    ThumbSize(ImageCompressor owner) {
        this.owner = owner;
    }
}
