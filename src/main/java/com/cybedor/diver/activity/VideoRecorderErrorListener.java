/*
 * Reports any MediaRecorder error, whatever its what and extra codes, through the activity's
 * showRecordError.
 */
package com.cybedor.diver.activity;

import android.media.MediaRecorder;

class VideoRecorderErrorListener implements MediaRecorder.OnErrorListener {

    final VideoNewActivity activity;

    VideoRecorderErrorListener(VideoNewActivity videoNewActivity) {
        activity = videoNewActivity;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        activity.showRecordError();
    }
}
