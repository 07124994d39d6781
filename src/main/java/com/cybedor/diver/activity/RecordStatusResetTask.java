/*
 * Runs after a too-short recording to put the record icon and hint back to their normal state,
 * hide the voice panel and re-enable the title's right button.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import android.view.View;

class RecordStatusResetTask implements Runnable {
    final RecordStatusListener listener;
    RecordStatusResetTask(RecordStatusListener listener) {this.listener = listener;}
    
    @Override
    public void run() {
        listener.activity.recordIcon.setImageResource(R.drawable.image_record_audio_normal);
        listener.activity.recordHint.setText(R.string.press_to_speak);
        listener.activity.voicePanel.setVisibility(View.GONE);
        listener.activity.titleView.setRightBtnEnabled(true);
    }
}
