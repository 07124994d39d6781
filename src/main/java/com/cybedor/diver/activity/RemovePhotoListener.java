/*
 * Removes one chosen photo from the comment photo strip, relays out the strip and hides it once
 * the strip is empty.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.adapter.RemoveListener;

class RemovePhotoListener implements RemoveListener
{
    final AppointmentDiverDetailsActivity activity;

    RemovePhotoListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onRemove( int position )
    {
        activity.photosView.photos.remove( position );
        activity.photosView.refreshLayout();
        if( activity.photosView.photos.isEmpty() )
            activity.photosView.setVisibility( View.GONE );
        // The count is refreshed after the removal, so it reflects the shorter list.
        activity.updateCommentCount();
    }
}
