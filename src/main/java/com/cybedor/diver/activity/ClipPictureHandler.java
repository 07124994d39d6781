/*
 * Takes the result of the background image load on the handler's thread and either shows the
 * decoded picture or a toast with the error text.
 */
package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.task.LoadingDialogHelper;
import com.cybedor.diver.util.ToastUtil;

class ClipPictureHandler extends Handler {

	final ClipPictureActivity activity;

	ClipPictureHandler(ClipPictureActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog is dismissed first for every message, whatever its code.
		LoadingDialogHelper.dismissDialog();
		switch(msg.what) {
		case 0:
			final Bitmap bitmap = (Bitmap)msg.obj;
			activity.bitmap = bitmap;
			activity.imageView.setImageBitmap(bitmap);
			// The view's current matrix is copied into imageMatrix before fitToScreen and center
			// run, because they work from that copy.
			activity.imageMatrix.set(activity.imageView.getImageMatrix());
			activity.fitToScreen();
			activity.center(true, true);
			break;
		case 1:
			final String msgTxt = (String)msg.obj;
			ToastUtil.showToast(activity, msgTxt);
			break;
		}
	}
}
