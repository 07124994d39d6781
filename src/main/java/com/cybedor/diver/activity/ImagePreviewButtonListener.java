package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ImageCompressor;

import java.io.File;

class ImagePreviewButtonListener implements View.OnClickListener{

	final ImagePreviewActivity activity;
	
	
	ImagePreviewButtonListener(ImagePreviewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onClick(View v) {
		// Save keeps the shown image under the paths the result names and submits the result;
		// close finishes without one. Other view ids are ignored.
		switch (v.getId()){
		case R.id.bt_right:
			saveCopies();
			activity.submitResult();
			break;
		case R.id.bt_left:
			activity.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * The result hands back IMAGE_PATH and THUMB_PATH plus the image id: the shown image and a
	 * copy a fifth of its size are written there. Nothing is written before the image has loaded.
	 */
	private void saveCopies() {
		Bitmap bitmap = activity.bitmap;
		if (bitmap == null || TextUtils.isEmpty(activity.imageId)) {
			return;
		}
		new File(AppConfig.IMAGE_PATH).mkdirs();
		new File(AppConfig.THUMB_PATH).mkdirs();
		ImageCompressor compressor = new ImageCompressor();
		compressor.saveBitmap(AppConfig.IMAGE_PATH, activity.imageId, bitmap);
		compressor.saveBitmap(AppConfig.THUMB_PATH, activity.imageId, Bitmap.createScaledBitmap(bitmap,
				Math.max(1, bitmap.getWidth() / 5), Math.max(1, bitmap.getHeight() / 5), true));
	}
}
