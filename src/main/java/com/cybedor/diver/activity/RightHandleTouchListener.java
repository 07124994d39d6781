package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

class RightHandleTouchListener implements View.OnTouchListener {
    final VideoNewCutActivity activity;

    RightHandleTouchListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    /**
     * Same down/move/up steps as the left handle, using the right margin and right mask. Returns
     * false.
     */
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.activity.touchStartX = event.getRawX();
                this.activity.selectionParams = (RelativeLayout.LayoutParams)this.activity.selectionFrame.getLayoutParams();
                this.activity.maskParams = (RelativeLayout.LayoutParams)this.activity.rightMask.getLayoutParams();
                this.activity.startWidth = this.activity.selectionParams.width;
                this.activity.startMargin = this.activity.selectionParams.rightMargin;
                this.activity.startMaskWidth = this.activity.maskParams.width;
                break;
            // Unlike the left handle, lifting does not settle the timeline.
            case 1:
                this.activity.selectionParams = null;
                this.activity.maskParams = null;
                break;
            case 2:
                // The offset is start minus current, so dragging left is positive, mirroring the
                // left handle.
                VideoNewCutActivity.moveRightHandle(this.activity, this.activity.touchStartX - event.getRawX());
        }

        return false;
    }
}
