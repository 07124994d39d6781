/*
 * Returns true for every touch, so the view consumes all touch events and its own touch handling
 * and click listeners never run.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 消耗掉点击事件
 */
class ConsumeTouchListener implements View.OnTouchListener {
    final ChatActivity activity;
    ConsumeTouchListener(ChatActivity activity){this.activity = activity;}
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
