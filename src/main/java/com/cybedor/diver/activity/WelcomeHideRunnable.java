package com.cybedor.diver.activity;

class WelcomeHideRunnable implements Runnable
{
    final WelcomeTouchListener owner;

    WelcomeHideRunnable( WelcomeTouchListener welcometouchlistener )
    {
        owner = welcometouchlistener;
    }


    /**
     * The isSnapping guard means snapToPage runs at most once while the flag stays true.
     */
    public void run()
    {
        if( !owner.activity.isSnapping )
        {
            owner.activity.isSnapping = true;
            owner.activity.snapToPage();
            owner.handler.removeCallbacks( owner.hideTask );
        }
    }
}
