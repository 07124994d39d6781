/*
 * Mutable dimension pair whose fields are set directly, linked to the BitmapDrawableUtil passed to
 * its constructor.
 */
package com.cybedor.diver.util;

/**
 * Holds a width and height pair.
 */
class Size {
    int width;
    int height;
    
    final BitmapDrawableUtil owner; 
    Size(BitmapDrawableUtil owner) { this.owner = owner; }
    
    @Override
    public String toString() {
        return "Size [width=" + width + ", height=" + height + "]";
    }
}
