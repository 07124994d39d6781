package com.cybedor.diver.coursemanage;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cybedor.diver.config.AppConfig;

import java.io.File;

/** The photo dialog's camera button takes a photo into the camera file; request 10 previews it. */
class CameraClickListener implements View.OnClickListener {
	final CourseReleasedActivity activity;

	CameraClickListener(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerDialog.dismiss();
		Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConfig.cameraPhotoPath)));
		activity.startActivityForResult(camera, 10);
	}
}
