/*
 * Sends a click on its view to the recording activity's exit confirmation.
 */
package com.cybedor.diver.activity;

import android.view.View;

class RecordStopClickListener implements View.OnClickListener
{
    final VideoRecodeActivity activity;

    RecordStopClickListener( VideoRecodeActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        activity.confirmExit();
    }
}
