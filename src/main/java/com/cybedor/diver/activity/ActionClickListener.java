/*
 * Forwards a click from the view it is attached to straight to the activity's more-options dialog.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{
    final AppointmentDiverDetailsActivity activity;

    ActionClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View v )
    {
        activity.showMoreDialog();
    }
}
