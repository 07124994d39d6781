package com.cybedor.diver.activity;

import android.view.View;

/**
 * Shows the loading indicator and controls overlay, and removes the cover.
 */
class ShowVideoControlsTask implements Runnable
{
    final VideoPlayActivity activity;

    ShowVideoControlsTask( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void run()
    {
        activity.loadingProgress.setVisibility( View.VISIBLE );
        activity.controlsOverlay.setVisibility( View.VISIBLE );
        activity.coverView.setVisibility( View.GONE );
    }
}
