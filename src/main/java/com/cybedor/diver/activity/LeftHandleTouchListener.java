/*
 * Drags the left edge of the trim range on the cut screen. ACTION_DOWN snapshots the start x, the
 * range width, its left margin and the handle width into VideoNewCutActivity fields. ACTION_MOVE
 * passes the offset from that start, plus the raw x, to adjustLeftHandle. ACTION_UP seeks the
 * preview to the handle and clears the cached layout params.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class LeftHandleTouchListener implements View.OnTouchListener {
    final VideoNewCutActivity activity;

    LeftHandleTouchListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.touchStartX = event.getRawX();
                this.activity.rangeParams = (RelativeLayout.LayoutParams)this.activity.rangeView.getLayoutParams();
                this.activity.handleParams = (RelativeLayout.LayoutParams)this.activity.leftHandle.getLayoutParams();
                this.activity.baseWidth = this.activity.rangeParams.width;
                this.activity.leftOffset = this.activity.rangeParams.leftMargin;
                this.activity.baseHandleWidth = this.activity.handleParams.width;
                break;
            case MotionEvent.ACTION_UP:
                this.activity.seekToHandle();
                this.activity.rangeParams = null;
                this.activity.handleParams = null;
                break;
            case MotionEvent.ACTION_MOVE:
                this.activity.adjustLeftHandle(event.getRawX() - this.activity.touchStartX, event.getRawX());
        }

        // Returning false leaves the event to the view's own handling.
        return false;
    }
}
