/*
 * Closes the face picker and the photo strip when either is showing, and resets the add button's
 * icon.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class HidePanelsClickListener implements View.OnClickListener
{

    final AppointmentDiverDetailsActivity activity;

    HidePanelsClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View v )
    {
        // If neither panel is visible the click does nothing, so the icon is left as it is.
        if( activity.faceView.isShown() || activity.photosView.isShown() )
        {
            activity.faceView.setVisibility( View.GONE );
            activity.photosView.setVisibility( View.GONE );
            activity.photoButton.setImageResource( R.drawable.ic_action_add_3 );
        }
    }
}
