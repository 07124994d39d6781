/*
 * Handles the confirm button of a dialog on the recording screen by closing the dialog and ending
 * the activity, leaving the recorded file in place.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class FinishActivityConfirmListener implements DialogListener
{
    final VideoRecodeActivity activity;

    FinishActivityConfirmListener( VideoRecodeActivity activity )
    {
        this.activity = activity;
    }


    public void onDialogClick( ConfirmDialog dialog, int which, Object data )
    {
        // Dismissed first so the dialog does not outlive its activity.
        dialog.dismiss();
        activity.finish();
    }
}
