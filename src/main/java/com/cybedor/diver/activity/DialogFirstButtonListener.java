/*
 * Launches the camera with EXTRA_OUTPUT set to the shared camera image path, for result code 10.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.cybedor.diver.config.AppConstants;

import java.io.File;

/**
 * The photo dialog's first button takes the licence photo with the camera (request 10).
 */
class DialogFirstButtonListener implements View.OnClickListener {

	final ShopAuthFinishActivity activity;

	DialogFirstButtonListener(ShopAuthFinishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera writes the photo to this file, so the result handler
		// must read the file rather than the returned intent.
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppConstants.cameraImagePath)));
		activity.startActivityForResult(it, 10);
	}
}
