/*
 * Marks the welcome activity as flinging when the watched view grows in height and clears the mark
 * otherwise.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.view.OnSizeChangedListener;

class ScrollDirectionListener implements OnSizeChangedListener
{
    final WelcomeActivity activity;

    ScrollDirectionListener( WelcomeActivity activity )
    {
        this.activity = activity;
    }


    public void onSizeChanged( int w, int h, int oldw, int oldh )
    {
        // An equal or smaller height also counts as not flinging.
        if( h - oldh > 0 )
            activity.isFlinging = true;
        else
            activity.isFlinging = false;
    }
}
