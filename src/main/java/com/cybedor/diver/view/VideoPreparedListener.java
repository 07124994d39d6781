/*
 * Handles a prepared video in VideoPlayerView. It records the duration, then either starts
 * playback or seeks to the saved position and stays paused. It then sizes the video to the screen
 * width less 30 dp, keeping the aspect ratio within maxHeight, and matches the overlay width to
 * it.
 */
package com.cybedor.diver.view;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.cybedor.diver.activity.SendBarActivity;
import com.cybedor.diver.util.ScreenUtils;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPlayerView videoPlayerView;
    
    VideoPreparedListener(VideoPlayerView videoPlayerView) {
        this.videoPlayerView = videoPlayerView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoPlayerView.prepared = true;
        videoPlayerView.duration = videoPlayerView.videoView.getDuration();
        
        // A player not paused by the host starts almost at the beginning. One paused by the host
        // returns to where it was.
        if (!videoPlayerView.paused) {
            videoPlayerView.videoView.seekTo(1);
            videoPlayerView.playVideo();
        
        } else {
            videoPlayerView.videoView.seekTo((int) videoPlayerView.savedPosition);
            videoPlayerView.pauseVideo();
        }

        int screenWidth = ScreenUtils.getScreenWidth(videoPlayerView.context)
                - ScreenUtils.dpToPx(videoPlayerView.context, 30.0F);
        int width = screenWidth;
        int height;
        // Example: a 990 px width and a 1080x1920 video give a height of 1760. With maxHeight 800,
        // the height is capped at 800 and the width becomes 800 * 1080 / 1920 = 450.
        height = (int) ((float) width * mp.getVideoHeight() / mp.getVideoWidth());
        if (height > videoPlayerView.maxHeight) {
            height = videoPlayerView.maxHeight;
            width = (int) ((float) height * mp.getVideoWidth() / mp.getVideoHeight());
        }
        videoPlayerView.videoWidth = width;
        // SendBarActivity.getInstance() must return an instance here, or this call throws.
        SendBarActivity.getInstance().setMediaWidth(width);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoPlayerView.videoView
                .getLayoutParams();
        lp.width = width;
        lp.height = height;
        videoPlayerView.videoView.setLayoutParams(lp);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) videoPlayerView.overlayLayout
                .getLayoutParams();
        // The overlay takes the video width but keeps its own height.
        rlp.width = videoPlayerView.videoWidth;
        videoPlayerView.overlayLayout.setLayoutParams(rlp);

        // Uptime 0 is already in the past, so hideControlsTask runs as soon as the handler reaches
        // it in its queue.
        videoPlayerView.handler.postAtTime(videoPlayerView.hideControlsTask,
                0);

    }
}
