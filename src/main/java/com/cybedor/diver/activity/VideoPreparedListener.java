/*
 * Once the video is ready, records its duration, shows the total time and starts playback with the
 * pause icon.
 */
package com.cybedor.diver.activity;

import android.media.MediaPlayer;

import com.cybedor.diver.R;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    final VideoPlayActivity activity;

    VideoPreparedListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void onPrepared( MediaPlayer mp )
    {
        // The duration must be stored before progress updates and seeks clamp against it or divide
        // by it.
        activity.videoDuration = activity.videoView.getDuration();
        activity.totalTimeText.setText( activity.formatTime( activity.videoDuration ) );

        activity.startPlayback();
        activity.fullscreenButton.setImageResource( R.drawable.ic_action_pause_2 );
        // An uptime of 0 is already past, so hideTask runs on the next turn.
        activity.handler.postAtTime( activity.hideTask, 0 );
        activity.hideIndicator();
    }
}
