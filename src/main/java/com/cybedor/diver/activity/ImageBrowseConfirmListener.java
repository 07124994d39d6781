package com.cybedor.diver.activity;

import android.app.Activity;
import android.view.View;

import com.cybedor.diver.interf.TApplication;

class ImageBrowseConfirmListener implements View.OnClickListener
{
    final ImageBrowseActivity activity;

    ImageBrowseConfirmListener ( ImageBrowseActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        // If the pager position is past the URL list, nothing happens and the screen stays open.
        if ( activity.imagePager.getCurrentItem ( ) < activity.imagePaths.size ( ) )
        {
            // get current image url
            String url = activity.imagePaths
                    .get ( activity.imagePager.getCurrentItem ( ) );
            // check background
            if ( TApplication.currentUser.getBackground ( ) == null
                    || !TApplication.currentUser.getBackground ( ).equals ( url ) )
            {
                // update background, stored without the file host (setting diver.file.url)
                TApplication.currentUser.setBackground ( url.replace ( System.getProperty ( "diver.file.url", "http://file.imagehost.example" ), "" ) );
                // The background is changed only when it differs from the chosen URL, and it is
                // stored with the host prefix removed.
                activity.saveCoverPhoto ( );
                activity.loadImages ( );
            }
            // The cover is chosen: its opener (the cover screen, request 52) closes on RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish ( );
        }
    }
}
