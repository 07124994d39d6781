package com.cybedor.diver.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.cybedor.diver.R;

/**
 * At the end of the video the cover and the play button come back.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoStartActivity activity;

    CompletionListener(VideoStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.coverImage.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.playButton).setVisibility(View.VISIBLE);
    }
}
