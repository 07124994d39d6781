/*
 * Schedules the welcome pages to snap to a page shortly after the finger lifts.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class WelcomeTouchListener implements View.OnTouchListener
{
    Handler handler;
    final WelcomeActivity activity;
    Runnable hideTask;

    WelcomeTouchListener( WelcomeActivity activity )
    {
        this.activity = activity;
        // The handler is bound to the looper of the thread that builds this listener, so hideTask
        // runs on that thread.
        handler = new WelcomeTouchHandler( this );
        hideTask = new WelcomeHideRunnable( this );
    }


    public boolean onTouch( View v, MotionEvent event )
    {
        switch( event.getAction() )
        {
        default:
            break;

        case MotionEvent.ACTION_UP:
            // A 1 ms delay lets the current touch event finish before the snap runs.
            handler.postDelayed( hideTask, 1 );
            break;
        }
        // Returning false leaves the touch unconsumed, so the view still scrolls normally.
        return false;
    }
}
