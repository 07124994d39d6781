/*
 * Toggles video playback on click and keeps the button icon and the cover view in step with the
 * player state.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class PlayPauseClickListener2 implements View.OnClickListener
{
    final VideoPlayActivity activity;

    PlayPauseClickListener2( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        // The lock icon is hidden on every click, whether playback pauses or resumes.
        activity.lockIcon.setVisibility( View.GONE );
        if( activity.videoView.isPlaying() )
        {
            activity.videoView.pause();
            activity.fullscreenButton.setImageResource( R.drawable.ic_action_play );
            activity.coverView.setVisibility( View.VISIBLE );
        }
        else
        {
            // Setting wasPlaying on start is what allows VideoGestureListener to run its
            // horizontal seek branch.
            activity.wasPlaying = true;
            activity.videoView.start();
            activity.fullscreenButton.setImageResource( R.drawable.ic_action_pause_2 );
            activity.coverView.setVisibility( View.GONE );
            // An uptime of 0 is already past, so hideTask runs on the next turn of the handler's
            // looper.
            activity.handler.postAtTime( activity.hideTask, 0 );
        }
    }
}
