/*
 * Pauses playback and shows the loading indicator while the player buffers, then resumes and hides
 * the indicator when buffering ends.
 */
package com.cybedor.diver.activity;

import android.media.MediaPlayer;

class VideoInfoListener implements MediaPlayer.OnInfoListener
{
    final VideoPlayActivity activity;

    VideoInfoListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }

    public boolean onInfo( MediaPlayer mp, int what, int extra )
    {
        switch( what )
        {
        case 701: // MEDIA_INFO_BUFFERING_START
            // Pauses only when playing, so buffering during a pause does not change the state.
            if( activity.isVideoPlaying() )
                activity.pausePlayback();
            activity.showLoading();
            break;
        case 702: // MEDIA_INFO_BUFFERING_END
            activity.startPlayback();
            activity.hideIndicator();
            break;
        }
        // Every info code is reported as handled, including ones not matched above.
        return true;
    }
}
