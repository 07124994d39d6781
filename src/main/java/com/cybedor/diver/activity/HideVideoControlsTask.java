package com.cybedor.diver.activity;

import android.view.View;

/**
 * Hides the loading indicator, its text and the cover together.
 */
class HideVideoControlsTask implements Runnable
{
    final VideoPlayActivity activity;

    HideVideoControlsTask( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void run()
    {
        activity.loadingProgress.setVisibility( View.GONE );
        activity.loadingText.setVisibility( View.GONE );
        activity.coverView.setVisibility( View.GONE );
    }
}
