/*
 * A Handler that keeps a reference to its owning touch listener and adds no message handling.
 */
package com.cybedor.diver.activity;

import android.os.Handler;

class WelcomeTouchHandler extends Handler
{

    final WelcomeTouchListener owner;

    WelcomeTouchHandler( WelcomeTouchListener welcometouchlistener )
    {
        owner = welcometouchlistener;
    }
}
