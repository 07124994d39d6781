package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class LeftHandleTouchListener implements View.OnTouchListener {
    final VideoNewCutActivity activity;

    LeftHandleTouchListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    /**
     * Down saves the start touch, width, margin and mask width. Move passes the offset from that
     * start, and up settles the timeline. Returns false, so the event is not consumed.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.activity.touchStartX = event.getRawX();
                this.activity.selectionParams = (RelativeLayout.LayoutParams)this.activity.selectionFrame.getLayoutParams();
                this.activity.maskParams = (RelativeLayout.LayoutParams)this.activity.leftMask.getLayoutParams();
                this.activity.startWidth = this.activity.selectionParams.width;
                this.activity.startMargin = this.activity.selectionParams.leftMargin;
                this.activity.startMaskWidth = this.activity.maskParams.width;
                break;
            case 1:
                this.activity.settleTimeline();
                // Cleared so the parameters are read again on the next down.
                this.activity.selectionParams = null;
                this.activity.maskParams = null;
                break;
            case 2:
                VideoNewCutActivity.moveLeftHandle(this.activity, event.getRawX() - this.activity.touchStartX, event.getRawX());
        }

        return false;
    }
}
