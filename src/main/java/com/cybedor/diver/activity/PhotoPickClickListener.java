/*
 * Handles the photo button under the comment input. It opens the photo picker, or shows the photo
 * strip again when photos are already chosen but the strip is hidden.
 */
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


    public void onClick( View v )
    {
        // Both the no-photos case and the strip-visible case open SelectPhotoActivity with the
        // same request code, 29. Only a hidden strip with photos in it is shown again instead.
        if( activity.photosView.photos == null || activity.photosView.photos.size() <= 0 )
            ActivityNavigator.startActivityForResult( activity, SelectPhotoActivity.class, 29 );
        else
        if( activity.photosView.getVisibility() == View.GONE )
            activity.photosView.setVisibility( View.VISIBLE );
        else
            ActivityNavigator.startActivityForResult( activity, SelectPhotoActivity.class, 29 );
        // Whichever branch ran, the face panel is closed, the button icon is reset and the soft
        // keyboard is hidden, so at most the photo strip stays open.
        activity.faceView.setVisibility( View.GONE );
        activity.photoButton.setImageResource( R.drawable.ic_action_add_3 );
        activity.titleView.setSoftInputVisible( false );
    }
}
