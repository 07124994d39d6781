/*
 * On any touch, hides the emoji panel and grid if they are shown and collapses the title view.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸时隐藏表情面板
 */
class HidePanelsTouchListener implements View.OnTouchListener {
    final ChatActivity activity ;
    HidePanelsTouchListener(ChatActivity activity) {this.activity = activity;}
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
        }
        if (activity.faceGrid.isShown()) {
            activity.faceGrid.setVisibility(View.GONE);
        }
        activity.titleView.setExpanded(false);
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
