package com.cybedor.diver.activity;

import android.view.View;

import java.io.File;

import com.cybedor.diver.R;
import com.cybedor.diver.util.Dialogs;

class RecordControlClickListener implements View.OnClickListener
{
    final VideoRecodeActivity activity;

    RecordControlClickListener( VideoRecodeActivity activity )
    {
        this.activity = activity;
    }


    /**
     * The record button starts and stops recording. While recording it stops. If a file exists it asks
     * before deleting and starting again. Otherwise it starts right away.
     */
    public void onClick( View view )
    {
        switch( view.getId() )
        {
        default:
            break;
        case R.id.btnRecord:
            if( activity.isRecording )
                activity.stopRecord();
            else
            {
                File mediaFile = new File( activity.outputPath );
                // An existing recording is only replaced after the user confirms.
                if( mediaFile.exists() )
                    Dialogs.showConfirmDialog( activity, "", activity.getString( R.string.video_recode_delete_hint ), new DeleteRecordingConfirmListener(this));
                else
                {
                    // The screen is kept on for the length of a new recording.
                    activity.startRecord();
                    activity.keepScreenOn();
                }
            }
            break;
        case R.id.btnReturn:
            activity.confirmExit();
            break;

        case R.id.btnFinish:
            activity.finishWithResult();
            break;
        }

    }
}
