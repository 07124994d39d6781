/*
 * Shows a short error toast when the media player reports an error.
 */
package com.cybedor.diver.activity;

import android.media.MediaPlayer;
import android.widget.Toast;

class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    final VideoPlayActivity activity;

    VideoErrorListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public boolean onError( MediaPlayer mp, int what, int extra )
    {
        Toast.makeText( activity, "error", Toast.LENGTH_SHORT ).show();
        // Returning false marks the error as unhandled, so the player also calls its completion
        // listener.
        return false;
    }
}
