package com.cybedor.diver.activity;

import android.view.View;

/**
 * Shows the loading indicator and its text, and removes the cover.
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
        activity.loadingText.setVisibility( View.VISIBLE );
        activity.coverView.setVisibility( View.GONE );
    }
}
