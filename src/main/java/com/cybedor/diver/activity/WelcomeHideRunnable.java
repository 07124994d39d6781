package com.cybedor.diver.activity;

class WelcomeHideRunnable implements Runnable
{
    final WelcomeTouchListener owner;

    WelcomeHideRunnable( WelcomeTouchListener welcometouchlistener )
    {
        owner = welcometouchlistener;
    }


    /**
     * The isSnapping guard means initLayout runs at most once while the flag stays true.
     */
    public void run()
    {
        if( !owner.activity.isSnapping )
        {
            owner.activity.isSnapping = true;
            owner.activity.initLayout();
            owner.handler.removeCallbacks( owner.hideTask );
        }
    }
}
