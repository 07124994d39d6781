/*
 * Jumps video playback forward by five seconds, keeping the target between 0 and the duration.
 */
package com.cybedor.diver.activity;

import android.view.View;

class SeekForwardClickListener implements View.OnClickListener
{
    final VideoPlayActivity activity;

    SeekForwardClickListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        activity.seekPosition = activity.videoView.getCurrentPosition();
        activity.seekPosition += 5000;
        // With a duration of 60000 and a position of 58000, the sum 63000 is clamped to 60000, the
        // end.
        if( activity.seekPosition >= activity.videoDuration )
            activity.seekPosition = activity.videoDuration;
        else
        if( activity.seekPosition <= 0 )
            activity.seekPosition = 0;

        activity.videoView.seekTo( ( int ) activity.seekPosition );
        // An uptime of 0 is already past, so hideTask runs on the handler's next turn.
        activity.handler.postAtTime( activity.hideTask, 0 );
    }
}
