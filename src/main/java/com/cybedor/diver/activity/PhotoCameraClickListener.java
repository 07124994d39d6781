package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cybedor.diver.config.AppConstants;

import java.io.File;

/** The photo dialog's camera button: the shot is written to the camera file and comes back as request 10. */
class PhotoCameraClickListener implements View.OnClickListener {
	final CoachAuthFinishActivity activity;

	PhotoCameraClickListener(CoachAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConstants.cameraImagePath)));
		activity.startActivityForResult(intent, 10);
	}
}
