/*
 * Hides the voice recording panel on touch and re-enables the title's right button; every touch is
 * consumed, whether or not the panel was showing.
 */
package com.cybedor.diver.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 语音弹窗，点击后消失。<br/>
 * 1. 隐藏弹窗 <br/>
 * 2. 消耗掉点击事件 <br/>
 */
class PopupDismissTouchListener implements View.OnTouchListener {
    final ChatActivity activity;
    PopupDismissTouchListener(ChatActivity activity) {this.activity = activity;}
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.voicePanel.isShown()) {
            activity.voicePanel.setVisibility(View.GONE);
            activity.titleView.setRightBtnEnabled(true);
        }
        return true;
    }
}
