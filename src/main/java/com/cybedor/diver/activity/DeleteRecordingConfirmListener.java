/*
 * Handles the confirm button of the delete-and-redo dialog that RecordControlClickListener shows
 * when a recording already exists. It removes the old file, then starts a new recording and keeps
 * the screen awake.
 */
package com.cybedor.diver.activity;

import java.io.File;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

class DeleteRecordingConfirmListener implements DialogListener
{

    final RecordControlClickListener owner;

    DeleteRecordingConfirmListener( RecordControlClickListener recordControlClickListener )
    {
        owner = recordControlClickListener;
    }


    public void onDialogClick( ConfirmDialog dialog, int which, Object data )
    {
        // The old file is deleted before startRecord, so the new recording starts at the same
        // output path.
        File outputFile = new File( owner.activity.outputPath );
        outputFile.delete();
        owner.activity.startRecord();
        owner.activity.keepScreenOn();
        dialog.dismiss();
    }
}
