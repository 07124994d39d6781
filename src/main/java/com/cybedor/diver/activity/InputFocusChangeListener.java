/*
 * When the chat input gains focus, hides the emoji panel and the emoji grid; losing focus changes
 * nothing.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * 输入框获得焦点后事件监听器<br>
 * 1.隐藏所有弹出面板
 */
class InputFocusChangeListener implements View.OnFocusChangeListener {
    final ChatActivity activity;
    InputFocusChangeListener(ChatActivity activity){this.activity = activity;}
    
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.faceView.setVisibility(View.GONE);
            activity.faceGrid.setVisibility(View.GONE);
        }
    }
}
