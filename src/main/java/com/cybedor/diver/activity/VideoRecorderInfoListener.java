/*
 * Receives MediaRecorder info events, for any what and extra code, and does nothing with them.
 */
package com.cybedor.diver.activity;

import android.media.MediaRecorder;

class VideoRecorderInfoListener implements MediaRecorder.OnInfoListener {

    final VideoNewActivity activity;

    VideoRecorderInfoListener(VideoNewActivity videoNewActivity) {
        activity = videoNewActivity;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
    }
}
