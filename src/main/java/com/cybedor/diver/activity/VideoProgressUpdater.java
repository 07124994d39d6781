/*
 * Shows the current playback time and scales a progress bar to match, then posts hideTask again
 * after one second until the end is reached.
 */
package com.cybedor.diver.activity;

import android.widget.RelativeLayout;

class VideoProgressUpdater implements Runnable
{
    final VideoPlayActivity activity;

    VideoProgressUpdater( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void run()
    {
        activity.seekPosition = activity.videoView.getCurrentPosition();
        // Clamped, so the time shown never passes the total.
        if( activity.seekPosition >= activity.videoDuration )
            activity.seekPosition = activity.videoDuration;
        activity.currentTimeText.setText( activity.formatTime( activity.seekPosition ) );

        RelativeLayout.LayoutParams highlightParams = ( RelativeLayout.LayoutParams ) activity.forwardIcon.getLayoutParams();
        // The bar width is the full width times the fraction played. With a width of 400, a
        // duration of 60000 and a position of 15000, the width is 100.
        highlightParams.width = ( int ) ( activity.rewindIcon.getWidth() / (float) activity.videoDuration * activity.seekPosition );
        activity.forwardIcon.setLayoutParams( highlightParams );

        activity.handler.postDelayed( activity.hideTask, 1000 );
        // At the end, the post just made is removed again, so no further update follows.
        if( activity.seekPosition >= activity.videoDuration )
        {
            activity.handler.removeCallbacks( activity.hideTask );
        }
    }
}
