package com.cybedor.diver.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/** The chooser's camera takes a photo for the cover (request 103) or the block picked (104). */
class CameraPickListener implements View.OnClickListener {
	final SendDiverBlogActivity activity;

	CameraPickListener(SendDiverBlogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tipDialog.dismiss();
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), activity.pickIndex < 0 ? 103 : 104);
	}
}
