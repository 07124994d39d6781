/*
 * On a long press on the appointment content, offers a list dialog whose choice
 * CopyTextDialogListener handles.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class LongClickListener implements View.OnLongClickListener
{
    final AppointmentDiverDetailsActivity activity;

    LongClickListener( AppointmentDiverDetailsActivity activity )
    {
        this.activity = activity;
    }


    public boolean onLongClick( View v )
    {
        String operations[] = activity.getResources().getStringArray( R.array.appointment_details_content_options );
        String operationArray[] = new String[1];
        // Only the first entry of the options array is offered, so the dialog has one item.
        operationArray[0] = operations[0];
        Dialogs.showListDialog( activity, operationArray, new CopyTextDialogListener(this));
        activity.contentText.setFocusable( false );
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
