/*
 * Handles the confirm button of a dialog on the recording screen: it deletes the file at the
 * activity's output path, closes the dialog, then ends the activity.
 */
package com.cybedor.diver.activity;

import java.io.File;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DeleteAndFinishConfirmListener implements DialogListener
{
    final VideoRecodeActivity activity;

    DeleteAndFinishConfirmListener( VideoRecodeActivity activity )
    {
        this.activity = activity;
    }


    public void onDialogClick( ConfirmDialog dialog, int which, Object data )
    {
        File outputFile = new File( activity.outputPath );
        outputFile.delete();
        // The dialog is dismissed before finish so it is not left attached to an activity that is
        // going away.
        dialog.dismiss();
        activity.finish();
    }
}
