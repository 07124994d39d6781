/*
 * Toggles preview playback on the cut screen. Pausing shows the play button and cancels the
 * pending pauseRunnable. Starting hides the button, plays the video, and schedules pauseRunnable
 * for when the selected range has played.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.RelativeLayout;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoNewCutActivity activity;

    PlayPauseClickListener(VideoNewCutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (this.activity.videoView.isPlaying()) {
            this.activity.playButton.setVisibility(View.VISIBLE);
            this.activity.videoView.pause();
            this.activity.cutHandler.removeCallbacks(this.activity.pauseRunnable);
        } else {
            this.activity.videoView.setVisibility(View.VISIBLE);
            this.activity.playButton.setVisibility(View.GONE);
            this.activity.videoView.start();
            this.activity.rangeParams = (RelativeLayout.LayoutParams)this.activity.rangeView.getLayoutParams();
            // The delay is the range width in pixels times msPerPixel, plus 500 ms. Example: 250
            // px at 20 ms/px gives 5000 + 500 = 5500 ms.
            this.activity.cutHandler.postDelayed(this.activity.pauseRunnable, 500L + (long)(this.activity.rangeParams.width * this.activity.msPerPixel));
        }

    }
}
