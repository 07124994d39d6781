/*
 * On the end of playback, shows the play icon and the cover again, the same look that pausing
 * gives.
 */
package com.cybedor.diver.activity;

import android.media.MediaPlayer;
import android.view.View;

import com.cybedor.diver.R;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    final VideoPlayActivity activity;

    VideoCompletionListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void onCompletion( MediaPlayer mp )
    {
        activity.fullscreenButton.setImageResource( R.drawable.ic_action_play );
        activity.coverView.setVisibility( View.VISIBLE );
    }
}
