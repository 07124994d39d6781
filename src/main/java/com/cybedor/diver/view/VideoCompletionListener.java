/*
 * Resets VideoPlayerView when playback ends. It shows the play button, sets both the current and
 * saved position to zero, and resizes the start icon to the width computed at preparation.
 */
package com.cybedor.diver.view;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayerView videoPlayerView;
    
    VideoCompletionListener(VideoPlayerView videoPlayerView) {
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        videoPlayerView.playButton.setVisibility(View.VISIBLE);
        videoPlayerView.position = 0L;
        videoPlayerView.savedPosition = 0L;

        FrameLayout.LayoutParams param = (android.widget.FrameLayout.LayoutParams) videoPlayerView.startIcon
                .getLayoutParams();
        // videoWidth was set by the prepared listener. If preparation never ran, it is still 0.
        param.width = videoPlayerView.videoWidth;
        videoPlayerView.startIcon.setLayoutParams(param);
    }
}
