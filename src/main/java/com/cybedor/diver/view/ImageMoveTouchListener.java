/*
 * Lets the user drag ImageMoveView's button inside the view by rewriting its right and bottom
 * margins. On release the button either reports a tap, ends a long-press drag, or slides to its
 * nearest edge. A LongPressRunnable, posted on down and removed on up, marks the long press. State
 * shared with ImageMoveView includes the touch coordinates, the dragging flag and
 * moveButtonParams. location is read as the view's screen origin, x then y.
 */
package com.cybedor.diver.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ImageMoveTouchListener implements View.OnTouchListener {
    final ImageMoveView imageMoveView;
    
    ImageMoveTouchListener(ImageMoveView imageMoveView) {
        this.imageMoveView = imageMoveView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are refreshed for every event before the switch, so each case
        // sees the current finger position.
        imageMoveView.downX = event.getRawX();
        imageMoveView.downY = event.getRawY();
        
        // moveX is the distance from the finger to the view's bottom edge, and moveY the distance
        // to its right edge. Note the swapped axes in the names.
        imageMoveView.moveX = imageMoveView.getHeight()
                - (imageMoveView.downY - imageMoveView.location[1]);
        imageMoveView.moveY = imageMoveView.getWidth()
                - (imageMoveView.downX - imageMoveView.location[0]);

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // One runnable is created lazily and reused, so removeCallbacks can always find the
            // copy that was posted.
            if (imageMoveView.pendingRunnable == null) {
                imageMoveView.pendingRunnable = new LongPressRunnable(imageMoveView);
            }
            // Touch position inside the button. It is only meaningful if this listener is attached
            // to the button.
            imageMoveView.offsetX = event.getX();
            imageMoveView.offsetY = event.getY();

            // lastX is the distance from the finger to the button's bottom edge, and lastY the
            // distance to its right edge. Both are kept for the whole gesture so the button
            // doesn't jump under the finger.
            imageMoveView.lastX = imageMoveView.moveButton.getHeight() - imageMoveView.offsetY;
            imageMoveView.lastY = imageMoveView.moveButton.getWidth() - imageMoveView.offsetX;

            // The down position is saved so that ACTION_UP can tell a tap from a drag.
            imageMoveView.startX = event.getRawX();
            imageMoveView.startY = event.getRawY();

            imageMoveView.dragging = false;
            // If the finger is still down after the system long-press timeout, the runnable sets
            // dragging and fires onLongPressTriggered.
            imageMoveView.postDelayed(imageMoveView.pendingRunnable, ViewConfiguration.getLongPressTimeout());
            break;
        case MotionEvent.ACTION_MOVE:
            // If the button's right edge would pass the view's right edge, the button is pinned
            // there with margin 0.
            if (imageMoveView.downX + imageMoveView.lastY >= imageMoveView.location[0]
                    + imageMoveView.getWidth()) {
                imageMoveView.moveButtonParams.rightMargin = 0;
            } else if (imageMoveView.downX - (imageMoveView.moveButton.getWidth() - imageMoveView.lastY) <= imageMoveView.location[0]) {
                imageMoveView.moveButtonParams.rightMargin = (imageMoveView
                        .getWidth() - imageMoveView.moveButton.getWidth());
            } else {
                // Otherwise the margin follows the finger. Example: view width 400 at x 0, button
                // width 100, touched 30 px from its left (lastY 70), finger at x 200: moveY = 200,
                // so the margin is 200 - 70 = 130.
                imageMoveView.moveButtonParams.rightMargin = (int) (imageMoveView.moveY - imageMoveView.lastY);
            }

            // Same clamping on the vertical axis: margin 0 at the bottom, the view height minus
            // the button height at the top, otherwise the finger distance minus lastX.
            if (imageMoveView.downY + imageMoveView.lastX >= imageMoveView.location[1]
                    + imageMoveView.getHeight()) {
                imageMoveView.moveButtonParams.bottomMargin = 0;
            } else if (imageMoveView.downY - (imageMoveView.moveButton.getHeight() - imageMoveView.lastX) <= imageMoveView.location[1]) {
                imageMoveView.moveButtonParams.bottomMargin = (imageMoveView
                        .getHeight() - imageMoveView.moveButton.getHeight());
            } else {
                imageMoveView.moveButtonParams.bottomMargin = (int) (imageMoveView.moveX - imageMoveView.lastX);
            }

            // The button moves during any drag, before or after a long press. The dragging flag
            // only decides which callback fires on release.
            imageMoveView.moveButton.setLayoutParams(imageMoveView.moveButtonParams);
            // Once a long press has started a drag, any still-queued long-press runnable is
            // removed.
            if (imageMoveView.dragging && imageMoveView.longClickListener != null) {
                imageMoveView.cancelPendingRunnable();
            }
            break;
        case MotionEvent.ACTION_UP:
            // Removing the runnable first means a release before the timeout never fires a long
            // press.
            imageMoveView.cancelPendingRunnable();
            // A long-press drag ends with onLongPressReleased and clears dragging. Otherwise a
            // release within 10 px of the down point on both axes counts as a tap.
            if (imageMoveView.dragging && imageMoveView.longClickListener != null) {
                imageMoveView.dragging = false;
                imageMoveView.longClickListener.onLongPressReleased();
            
            } else if (Math.abs(imageMoveView.startX - imageMoveView.downX) < 10
                    && Math.abs(imageMoveView.startY - imageMoveView.downY) < 10
                    && imageMoveView.clickListener != null) {
                imageMoveView.clickListener.onImageClick();
            }
            
            // pressX becomes the button's gap to the left edge and pressY its gap to the top edge.
            // With the right and bottom margins, that gives all four gaps.
            imageMoveView.pressX = imageMoveView.getWidth()
                    - imageMoveView.moveButton.getWidth()
                    - imageMoveView.moveButtonParams.rightMargin;
            imageMoveView.pressY = imageMoveView.getHeight()
                    - imageMoveView.moveButton.getHeight()
                    - imageMoveView.moveButtonParams.bottomMargin;
            
            // A button already touching any edge is not snapped.
            if (imageMoveView.pressY == 0 || imageMoveView.pressX == 0
                    || imageMoveView.moveButtonParams.rightMargin == 0
                    || imageMoveView.moveButtonParams.bottomMargin == 0) {
                break;
            }

            // snap the button to the nearest edge
            Animation actionAnim;
            // The smallest of the four gaps decides the snap edge, tested bottom, top, left,
            // right. Each animation starts offset by the old gap and runs to zero over 200 ms
            // while the margin is set to the edge, so the button seems to slide from where it was.
            // When the bottom and right gaps tie as smallest, no branch matches and the button
            // stays put.
            if (imageMoveView.moveButtonParams.bottomMargin <= imageMoveView.pressY
                    && imageMoveView.moveButtonParams.bottomMargin < imageMoveView.pressX
                    && imageMoveView.moveButtonParams.bottomMargin < imageMoveView.moveButtonParams.rightMargin) {
                // Example: view 400x600, button 100x100, right margin 150, bottom margin 40. Then
                // pressX is 150 and pressY is 460, so the button slides down 40 px to the bottom.
                actionAnim = new TranslateAnimation(0, 0,
                        -imageMoveView.moveButtonParams.bottomMargin, 0);
                actionAnim.setDuration(200);
                imageMoveView.moveButton.startAnimation(actionAnim);
                imageMoveView.moveButtonParams.bottomMargin = 0;
                imageMoveView.moveButton.setLayoutParams(imageMoveView.moveButtonParams);
            
            } else if (imageMoveView.pressY < imageMoveView.moveButtonParams.bottomMargin
                    && imageMoveView.pressY < imageMoveView.pressX
                    && imageMoveView.pressY < imageMoveView.moveButtonParams.rightMargin) {
                // Top is nearest: the bottom margin becomes its maximum, and the animation starts
                // pressY below the new top position.
                actionAnim = new TranslateAnimation(0, 0, imageMoveView.pressY, 0);
                actionAnim.setDuration(200);
                imageMoveView.moveButton.startAnimation(actionAnim);
                imageMoveView.moveButtonParams.bottomMargin = (imageMoveView.getHeight() - imageMoveView.moveButton.getHeight());
                imageMoveView.moveButton.setLayoutParams(imageMoveView.moveButtonParams);
           
            } else if (imageMoveView.pressX < imageMoveView.pressY
                    && imageMoveView.pressX < imageMoveView.moveButtonParams.bottomMargin
                    && imageMoveView.pressX < imageMoveView.moveButtonParams.rightMargin) {
                // Left is nearest: the right margin becomes its maximum, and the animation starts
                // pressX to the right of the new left position.
                actionAnim = new TranslateAnimation(imageMoveView.pressX, 0, 0, 0);
                actionAnim.setDuration(200);
                imageMoveView.moveButton.startAnimation(actionAnim);
                imageMoveView.moveButtonParams.rightMargin = (imageMoveView.getWidth() - imageMoveView.moveButton.getWidth());
                imageMoveView.moveButton.setLayoutParams(imageMoveView.moveButtonParams);
            
            } else if (imageMoveView.moveButtonParams.rightMargin < imageMoveView.pressY
                    && imageMoveView.moveButtonParams.rightMargin < imageMoveView.moveButtonParams.bottomMargin
                    && imageMoveView.moveButtonParams.rightMargin <= imageMoveView.pressX) {
                // Right is nearest: the right margin becomes 0, and the animation starts
                // rightMargin to the left of the new position.
                actionAnim = new TranslateAnimation(-imageMoveView.moveButtonParams.rightMargin, 0, 0, 0);
                actionAnim.setDuration(200);
                imageMoveView.moveButton.startAnimation(actionAnim);
                imageMoveView.moveButtonParams.rightMargin = 0;
                imageMoveView.moveButton.setLayoutParams(imageMoveView.moveButtonParams);
            }
            break;
        }

        // Returning false passes every event on to the view's own onTouchEvent. Later events of
        // the gesture still arrive only while that view keeps accepting it.
        return false;
    }
}
