/*
 * Reflects recorder status changes in the chat's voice panel. Status 0 shows the panel with the
 * lowest level icons, status 1 updates the elapsed time and level icons, and status 2 ends
 * recording, either showing a too-short notice for a second or hiding the panel at once.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.DateUtils;
import com.cybedor.diver.util.RecordListener;
import com.cybedor.diver.util.VoiceRecorder;

/**
 * 录音时的监听器
 */
class RecordStatusListener implements RecordListener {
    final ChatActivity activity;
    RecordStatusListener(ChatActivity activity) {this.activity = activity;}
    
    @Override
    public void onStatusChanged(int status, String fileUrl, double volume,
            long duration) {
        switch (status) {
            case 0:
                activity.voicePanel.setVisibility(View.VISIBLE);
                activity.recordIconLeft.setImageResource(VoiceRecorder.levelIcons[0]);
                activity.recordIconRight.setImageResource(VoiceRecorder.levelIconsAlt[0]);
                break;
                
            case 1:
                // 当前录制时间
                activity.recordTime.setText(DateUtils.formatDuration(activity.recorder.getCurrentDuration() + ""));
                // 切换显示语音音量图标
                if (volume < VoiceRecorder.levelIcons.length) {
                    // volume is truncated to an int index, and values at or above the icon count
                    // show the last icon; with six icons, 3.7 shows icon 3 and 9.0 shows icon 5.
                    // Both arrays are indexed by the same value, so levelIconsAlt needs at least
                    // as many entries as levelIcons.
                    activity.recordIconLeft.setImageResource(VoiceRecorder.levelIcons[(int) volume]);
                    activity.recordIconRight.setImageResource(VoiceRecorder.levelIconsAlt[(int) volume]);
                } else {
                    activity.recordIconLeft.setImageResource(VoiceRecorder.levelIcons[VoiceRecorder.levelIcons.length - 1]);
                    activity.recordIconRight.setImageResource(VoiceRecorder.levelIconsAlt[VoiceRecorder.levelIconsAlt.length - 1]);
                }
                break;
                
            case 2:
                // A recording under 1000 ms gets the too-short icon and hint, and
                // RecordStatusResetTask restores them and hides the panel one second later through
                // the activity's handler.
                if (activity.recorder.getCurrentDuration() < 1000L) {
                    activity.recordIcon.setImageResource(R.drawable.icon_record_toshort);
                    activity.recordHint.setText(R.string.activity_chat_toshort);
                    // 录音时间太短提示以恢复
                    activity.handler.postDelayed(new RecordStatusResetTask(this), 1000L);
                } else {
                    activity.voicePanel.setVisibility(View.GONE);
                    activity.titleView.setRightBtnEnabled(true);
                }
                
                break;
        }
    }
}
