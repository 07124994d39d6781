/*
 * When the preview video ends, shows the play button again and cancels the pending pauseRunnable
 * so it does not fire after playback has already stopped.
 */
package com.cybedor.diver.activity;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoNewCutActivity activity;

    PlaybackCompletionListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer player) {
        this.activity.playButton.setVisibility(View.VISIBLE);
        this.activity.cutHandler.removeCallbacks(this.activity.pauseRunnable);
    }
}
