/*
 * Stops preview playback: shows the play button if it is hidden, and pauses the video view if it
 * is still playing.
 */
package com.cybedor.diver.activity;

import android.view.View;

class PausePlaybackRunnable implements Runnable {
    final VideoNewCutActivity activity;

    PausePlaybackRunnable(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!this.activity.playButton.isShown()) {
            this.activity.playButton.setVisibility(View.VISIBLE);
        }

        if (this.activity.videoView.isPlaying()) {
            this.activity.videoView.pause();
        }
    }
}
