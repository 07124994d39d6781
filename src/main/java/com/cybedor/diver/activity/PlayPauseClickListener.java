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
            this.activity.playButton.setVisibility(0);
            this.activity.videoView.pause();
            // Cancels the scheduled stop so it cannot pause a later playback early.
            this.activity.handler.removeCallbacks(this.activity.pauseRunnable);
        } else {
            this.activity.videoView.setVisibility(0);
            this.activity.playButton.setVisibility(8);
            this.activity.videoView.start();
            this.activity.selectionParams = (RelativeLayout.LayoutParams)this.activity.selectionFrame.getLayoutParams();
            // Stops after the selection's length plus 500 ms. 250 px at 20 ms/px gives 5500 ms.
            this.activity.handler.postDelayed(this.activity.pauseRunnable, 500L + (long)(this.activity.selectionParams.width * this.activity.msPerPixel));
        }

    }
}
