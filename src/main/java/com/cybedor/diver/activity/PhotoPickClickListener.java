package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ActivityNavigator;

class PhotoPickClickListener implements View.OnClickListener
{
    final AppointmentDiverDetailsActivity activity;

    PhotoPickClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    /**
     * With no photos, or with the panel already open, this opens the picker. With photos and the
     * panel hidden, it only shows the panel.
     */
    public void onClick( View v )
    {
        // Both picker calls use request code 29, so results return under one code.
        if( activity.photoPanel.photoPaths == null || activity.photoPanel.photoPaths.size() <= 0 )
            ActivityNavigator.startActivityForResult2( activity, SelectPhotoActivity.class, 29 );
        else
        if( activity.photoPanel.getVisibility() == View.GONE )
            activity.photoPanel.setVisibility( View.VISIBLE );
        else
            ActivityNavigator.startActivityForResult2( activity, SelectPhotoActivity.class, 29 );
        // In every case the input panel is closed and the input state is cleared.
        activity.inputPanel.setVisibility( View.GONE );
        activity.toggleIcon.setImageResource( R.drawable.ic_action_add_3 );
        activity.toolbar.setInputActive( false );
    }
}
