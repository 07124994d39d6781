/*
 * Acts on the picked photo source by list position. Position 0 starts the camera with output to
 * AppConfig.cameraPhotoPath under request code 10, position 1 opens PhotoAlbumActivity under
 * request code 29, and other positions do nothing. The dialog is dismissed in every case, and
 * results come back to the host activity under those request codes.
 */
package com.cybedor.diver.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cybedor.diver.activity.PhotoAlbumActivity;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.io.File;

class PhotoSourceListener implements DialogListener {

    private final Context context;

    PhotoSourceListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDialogClick(ConfirmDialog dialog, int button, Object arg) {
        switch (button) {
            case 0: {
                File file = new File(AppConfig.cameraPhotoPath);
                Uri imageUri = Uri.fromFile(file);
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // With EXTRA_OUTPUT set, the camera app writes the full image to that file instead
                // of returning it in the result.
                it.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ((Activity) context).startActivityForResult(it, 10);
                break;
            }
            case 1: {
                ActivityNavigator.startActivityForResult(context, PhotoAlbumActivity.class, 29);
                break;
            }
            default:
                break;
        }
        dialog.dismiss();
    }
}
