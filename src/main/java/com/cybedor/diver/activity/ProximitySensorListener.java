/*
 * Switches the audio mode when the proximity sensor changes and restarts the selected voice
 * message, so it plays in the new mode. A reading equal to the sensor's maximum range selects
 * normal mode; any other value selects in-call mode.
 */
package com.cybedor.diver.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

import com.cybedor.diver.bean.ChatShowBean;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.DateUtils;

/**
 * 距离传感器监听器：切换音频模式并重新播放当前语音
 */
class ProximitySensorListener implements SensorEventListener {
    final ChatActivity activity;
    ProximitySensorListener(ChatActivity activity){this.activity = activity;}

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values[0] == activity.proximitySensor.getMaximumRange()) {
            activity.audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            activity.audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
        // The adapter's current player is released and cleared before replaying, so only the new
        // playback runs.
        if (activity.chatAdapter.mediaPlayer != null) {
            activity.chatAdapter.mediaPlayer.release();
            activity.chatAdapter.mediaPlayer = null;
        }
        // selectedIndex must be below the list size; the path is built from the message text and
        // AppConfig.voiceDir, and an isMine of "1" passes true to playAudio.
        if (activity.selectedIndex < activity.messages.size()) {
            ChatShowBean cm = activity.messages.get(activity.selectedIndex);
            if (cm != null) {
                String filePath = DateUtils.toVoicePath(activity.messages.get(activity.selectedIndex).getMessage(),
                        AppConfig.voiceDir);
                if (cm.getIsMine().equals("1")) {
                    activity.chatAdapter.playAudio(filePath,
                            true, activity.selectedIndex, false);
                } else {
                    activity.chatAdapter.playAudio(filePath,
                            false, activity.selectedIndex, false);
                }
            }
        }
    }
    
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
    
}
