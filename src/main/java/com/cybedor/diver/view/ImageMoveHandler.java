/*
 * Handler that, on any message, tells ImageMoveView's long-press callback that a long press has
 * fired, if a callback is set.
 */
package com.cybedor.diver.view;

import android.os.Handler;
import android.os.Message;

class ImageMoveHandler extends Handler {
    final ImageMoveView imageMoveView;
    
    ImageMoveHandler(ImageMoveView imageMoveView) {
        this.imageMoveView = imageMoveView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (imageMoveView.longClickListener != null) {
            imageMoveView.longClickListener.onLongPressTriggered();
        }
    };
}
