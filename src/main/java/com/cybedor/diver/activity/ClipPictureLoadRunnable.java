/*
 * Runs off the UI thread to write a compressed copy of the source image, decode it, and post
 * either the bitmap or an error message to the activity's handler.
 */
package com.cybedor.diver.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.cybedor.diver.util.BitmapDrawableUtil;

class ClipPictureLoadRunnable implements Runnable {

	final ClipPictureActivity activity;

	ClipPictureLoadRunnable(ClipPictureActivity act) {
		activity = act;
	}

    @Override
    public void run() {
	    Message message = new Message();
		
		// 读出原始图片并返回
		String imagePath = activity.mode != null && activity.mode.equals("1") ? new BitmapDrawableUtil().saveCompressedImage(activity.outputSize.getImagePath(),
				activity.fileName, 100) : new BitmapDrawableUtil().saveCompressedImage(activity.outputSize.getImagePath(),
				System.currentTimeMillis() + "temp.jpg", 100);
		// Mode "1" saved the copy under the activity's fileName; a null or other mode used a
		// timestamped name ending in temp.jpg, both at quality 100. decodeFile returns null when
		// the file can't be decoded.
		final Bitmap originalBitmap = BitmapFactory.decodeFile(imagePath);
		if(null != originalBitmap){
			// Code 0 carries the bitmap and code 1 the error text, which are the two cases
			// ClipPictureHandler handles.
			message.what = 0;
			message.obj = originalBitmap;
			activity.handler.sendMessage(message);
		}else{
			message.what = 1;
			message.obj = "load image error";
			activity.handler.sendMessage(message);
		}
    }
}
