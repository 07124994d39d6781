/*
 * Main-thread handler for the image preview: message 9 closes the loading dialog and, when a
 * bitmap was loaded, shows it and sets up its matrix.
 */
package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.util.DialogUtil;

class ImagePreviewHandler extends Handler {
	
	final ImagePreviewActivity activity;
	
	ImagePreviewHandler(ImagePreviewActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 9:
			DialogUtil.dismissDialog();
			if (activity.bitmap != null) {
				activity.imageView.setImageBitmap(activity.bitmap);
				activity.initMatrix();
			}
			// The dialog is closed even when no bitmap was loaded; other message codes are
			// ignored.
			break;
		default:
			break;
		}
	}
}
