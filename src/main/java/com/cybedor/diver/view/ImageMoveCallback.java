/*
 * Callback pair fired when a long press starts a drag and when that drag is released.
 */
package com.cybedor.diver.view;

public interface ImageMoveCallback {
    public void onLongPressTriggered();
    
    public void onLongPressReleased();
}
