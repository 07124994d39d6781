/*
 * A click handler with an empty body: every click on its view does nothing.
 */
package com.cybedor.diver.activity;

import android.view.View;

class VideoPlayEmptyClickListener implements android.view.View.OnClickListener
{
    final VideoPlayActivity activity;

    VideoPlayEmptyClickListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
    }
}
