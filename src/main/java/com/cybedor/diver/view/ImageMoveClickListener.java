/*
 * Callback fired when a touch on the movable button ends as a short tap.
 */
package com.cybedor.diver.view;

public interface ImageMoveClickListener {
    public void onImageClick();
}
