/*
 * Camera button handler for the history record screen. A user whose status string equals "3" gets
 * the system camera, told to write its photo to the file at AppConfig.CAMERA_IMAGE_PATH. Any other
 * user sees the status dialog instead.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.Dialogs;

import java.io.File;

class CameraCaptureListener2 implements View.OnClickListener
{

    final HistoryRecordActivity activity;

    CameraCaptureListener2 ( HistoryRecordActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onClick ( View v )
    {
        if ( TApplication.getUserInfo ( ).getStatus ( ).equals ( "3" ) )
        {
            // create intent for camera
            Uri uri = Uri.fromFile ( new File ( AppConfig.CAMERA_IMAGE_PATH ) );
            Intent intent = new Intent ( MediaStore.ACTION_IMAGE_CAPTURE );
            intent.putExtra ( MediaStore.EXTRA_OUTPUT, uri );
            // Request code 10 is the value the activity's onActivityResult must match to pick up
            // this capture.
            activity.startActivityForResult(intent, 10);
        }
        else
        {
            Dialogs.showStatusDialog ( activity );
        }
    }
}
