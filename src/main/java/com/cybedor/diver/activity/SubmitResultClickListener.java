/*
 * Closes the appointment details screen and returns the appointment with its list position to the
 * caller.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.view.View;

import com.cybedor.diver.R;

class SubmitResultClickListener implements View.OnClickListener
{
    final AppointmentDiverDetailsActivity activity;

    SubmitResultClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public void onClick( View view )
    {
        // The soft keyboard is hidden before finishing, so it does not stay up over the previous
        // screen.
        activity.titleView.setSoftInputVisible( false );
        Intent data = new Intent();
        data.putExtra( activity.getString( R.string.str_md5_key ), activity.appointment );
        data.putExtra( activity.getString( R.string.str_item_position ), activity.position );
        // -1 is the value of Activity.RESULT_OK, so the caller sees a success result.
        activity.setResult( -1, data );
        activity.finish();
    }
}
