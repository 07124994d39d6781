package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cybedor.diver.config.AppConfig;

import java.io.File;

/**
 * 调用相机的点击事件监听器
 */
class CameraClickListener implements View.OnClickListener {

	final DiverAuthUpLoadPhotoActivity activity;

	CameraClickListener(final DiverAuthUpLoadPhotoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Uri imageUri = Uri.fromFile(new File(AppConfig.CAMERA_IMAGE_PATH));
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full image to this file. The result arrives with
		// request code CAMERA, which the activity must handle.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		activity.startActivityForResult(cameraIntent, DiverAuthUpLoadPhotoActivity.CAMERA);
	}

}
