/*
 * Drags the right edge of the trim range. ACTION_DOWN records the start x, the range width, its
 * right margin (stored in leftOffset) and the right handle width. ACTION_MOVE passes how far the
 * finger has moved left since then to adjustRightHandle. ACTION_UP only drops the cached layout
 * params and does not seek the preview.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class RightHandleTouchListener implements View.OnTouchListener {
    final VideoNewCutActivity activity;

    RightHandleTouchListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.touchStartX = event.getRawX();
                this.activity.rangeParams = (RelativeLayout.LayoutParams)this.activity.rangeView.getLayoutParams();
                this.activity.handleParams = (RelativeLayout.LayoutParams)this.activity.rightHandle.getLayoutParams();
                this.activity.baseWidth = this.activity.rangeParams.width;
                this.activity.leftOffset = this.activity.rangeParams.rightMargin;
                this.activity.baseHandleWidth = this.activity.handleParams.width;
                break;
            case MotionEvent.ACTION_UP:
                this.activity.rangeParams = null;
                this.activity.handleParams = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // The value is positive when dragging left: a start of 600 and a current x of 550
                // give 50.
                this.activity.adjustRightHandle(this.activity.touchStartX - event.getRawX());
        }

        return false;
    }
}
