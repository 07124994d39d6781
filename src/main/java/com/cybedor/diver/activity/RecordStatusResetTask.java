package com.cybedor.diver.activity;

import android.view.View;

/**
 * Restores the icon and hint changed for a too-short recording, then hides the panel.
 */
class RecordStatusResetTask implements Runnable {
    final RecordStatusListener listener;
    RecordStatusResetTask(RecordStatusListener listener) {this.listener = listener;}
    
    @Override
    public void run() {
        listener.activity.recordIcon.setImageResource(2130838329);
        listener.activity.recordHint.setText(2131099990);
        listener.activity.voicePanel.setVisibility(View.GONE);
        listener.activity.titleView.setRightBtnEnabled(true);
    }
}
