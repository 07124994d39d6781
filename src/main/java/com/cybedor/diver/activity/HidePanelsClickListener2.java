/*
 * Hides both the emoji panel and the emoji grid on click, whatever their current visibility.
 */
package com.cybedor.diver.activity;

import android.view.View;

/**
 * 点击后隐藏表情面板
 */
class HidePanelsClickListener2 implements View.OnClickListener {
    final ChatActivity activity;
    HidePanelsClickListener2(ChatActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.faceView.setVisibility(View.GONE);
        activity.faceGrid.setVisibility(View.GONE);
    }
}
