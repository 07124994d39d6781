/*
 * Jumps video playback back by five seconds, keeping the target between 0 and the duration.
 */
package com.cybedor.diver.activity;

import android.view.View;

class SeekBackClickListener implements View.OnClickListener
{
    final VideoPlayActivity activity;

    SeekBackClickListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        activity.seekPosition = activity.videoView.getCurrentPosition();
        // Subtracting 5000 ms from a position of 3000 gives -2000, which the second check clamps
        // to 0.
        activity.seekPosition -= 5000;
        if( activity.seekPosition >= activity.videoDuration )
            activity.seekPosition = activity.videoDuration;
        else
        if( activity.seekPosition <= 0 )
            activity.seekPosition = 0;

        activity.videoView.seekTo( ( int ) activity.seekPosition );
        // A delay of 0 queues hideTask to run as soon as the handler's looper gets to it.
        activity.handler.postDelayed( activity.hideTask, 0 );
    }
}
