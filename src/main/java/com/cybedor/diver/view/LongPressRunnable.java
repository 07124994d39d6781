/*
 * Runs after the long-press timeout. If no drag is under way, it marks ImageMoveView as dragging
 * and signals its handler, which fires the long-press callback.
 */
package com.cybedor.diver.view;

class LongPressRunnable implements Runnable {
    final ImageMoveView imageMoveView;
    
    LongPressRunnable(ImageMoveView imageMoveView) {
        this.imageMoveView = imageMoveView;
    }

    @Override
    public void run() {
        if (!imageMoveView.dragging) {
            imageMoveView.dragging = true;
            imageMoveView.handler.sendEmptyMessage(0);
        }
    }
}
