package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

/**
 * A tap on the video pauses it and shows the play button; a tap on a paused video plays on.
 */
class ContainerClickListener implements View.OnClickListener {

    final VideoStartActivity activity;

    ContainerClickListener(VideoStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        View playButton = activity.findViewById(R.id.playButton);
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
            activity.videoView.start();
        }
    }
}
