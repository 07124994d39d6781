/*
 * Forwards every touch on the view it is attached to into the chat activity's onTouchEvent, whose
 * return value decides whether the touch is consumed.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 将触摸事件交给Activity处理
 */
class ChatActivityTouchListener implements View.OnTouchListener {
    final ChatActivity activity;
    ChatActivityTouchListener(ChatActivity activity) {this.activity = activity;}
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onTouchEvent(event);
    }
}
