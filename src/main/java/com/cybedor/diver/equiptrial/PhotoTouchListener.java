/*
 * The dialog built from photo_source_array opens only on ACTION_UP. Index 0 starts a camera
 * capture and index 1 a pick from external image media, each started for a result on the owning
 * activity; any other index just closes the dialog. onTouch returns false, so the touch is not
 * consumed and the view's own handling still runs.
 */
package com.cybedor.diver.equiptrial;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.constant.AppConstants;
import com.cybedor.diver.util.Dialogs;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

import java.io.File;

/**
 * A tap offers the picture's source: the camera writes to CAMERA_IMAGE_PATH (request 10), the
 * album answers with the picked image (request 11); the screen crops either.
 */
class PhotoTouchListener implements View.OnTouchListener {

	final ShowShopInfoManageActivity activity;

	PhotoTouchListener(ShowShopInfoManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Dialogs.showListDialog(activity,
					activity.getResources().getStringArray(R.array.photo_source_array),
					new DialogListener() {
						@Override
						public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
							if (which == 0) {
								Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// EXTRA_OUTPUT has the camera app write the full picture to this
								// file URI instead of returning it in the result.
								camera.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(AppConstants.CAMERA_IMAGE_PATH)));
								activity.startActivityForResult(camera, 10);
							} else if (which == 1) {
								activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 11);
							}
							// The dialog closes after any choice, including an index that matches
							// neither branch.
							dialog.dismiss();
						}
					});
		}
		return false;
	}
}
