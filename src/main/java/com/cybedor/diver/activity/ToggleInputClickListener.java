/*
 * Toggles between the face picker and the soft keyboard for the comment input, and keeps the photo
 * strip closed either way.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.cybedor.diver.R;

class ToggleInputClickListener implements View.OnClickListener
{
    final AppointmentDiverDetailsActivity activity;

    ToggleInputClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View v )
    {
        if( activity.faceView.isShown() )
        {
            activity.faceView.setVisibility( View.GONE );
            activity.photosView.setVisibility( View.GONE );
            activity.photoButton.setImageResource( R.drawable.ic_action_add_3 );
            // The service is looked up by its string name each click. showSoftInput brings the
            // keyboard up for the input field after the face panel is gone.
            InputMethodManager imm = ( InputMethodManager ) activity.getSystemService( "input_method" );
            imm.showSoftInput( activity.inputEdit, 0 );
        } else
        {
            // The keyboard is hidden before the face panel is shown, so the two are not on screen
            // together.
            activity.titleView.setSoftInputVisible( false );
            activity.faceView.setVisibility( View.VISIBLE );
            activity.photosView.setVisibility( View.GONE );
            // The remove icon marks the panel as open, and the other branch restores the add icon.
            activity.photoButton.setImageResource( R.drawable.ic_action_remove );
        }
    }
}
