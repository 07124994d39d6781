/*
 * Toggles between a full-screen view and a view with the control panel visible. The flag
 * isControlVisible decides which branch runs and is flipped at the end of each branch, so clicks
 * alternate between the two.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.view.WindowManager;

class FullscreenToggleClickListener implements android.view.View.OnClickListener
{
    final VideoPlayActivity activity;

    FullscreenToggleClickListener( VideoPlayActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        if( activity.isControlVisible )
        {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            // Bit 0x400 is set in the window attributes here and cleared in the other branch, and
            // window flag 0x200 is added here and cleared there, so each branch undoes the other.
            attr.flags |= 0x400;
            activity.getWindow().setAttributes( attr );
            activity.getWindow().addFlags( 0x200 );
            activity.controlPanel.setVisibility( View.GONE );
            activity.isControlVisible = false;
        }
        else
        {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            attr.flags &= ~ 0x400;
            activity.getWindow().setAttributes( attr );
            activity.getWindow().clearFlags( 0x200 );
            activity.controlPanel.setVisibility( View.VISIBLE );
            activity.isControlVisible = true;
        }
    }
}
