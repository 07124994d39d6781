/*
 * Main-thread handler that ends the preview once the pictures are processed. Message 0 carries the
 * resulting path string, which is returned with RESULT_OK before the activity finishes.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cybedor.diver.R;
import com.cybedor.diver.task.LoadingDialogHelper;

class PreviewSaveHandler extends Handler{
	
	final ImageBrowsePreviewActivity activity;
	
	PreviewSaveHandler(ImageBrowsePreviewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			LoadingDialogHelper.dismissDialog();
			// msg.obj must be a String; PreviewDecodeTask posts its comma-separated path list as
			// message 0.
			String path = (String) msg.obj;
			Intent intent = new Intent();
			// the photo picker passes it on to its opener, under the name its own result uses
			intent.putExtra(activity.getString(R.string.photo_image_result_key), path);
			// image_flag true marks this as a result of new pictures, while
			// PreviewConfirmClickListener returns false with its removal list.
			intent.putExtra(activity.getString(R.string.image_flag), true);
			// The description text is added only while its input is shown on screen.
			if(activity.descriptionInput.isShown()){
				intent.putExtra(activity.getString(R.string.description_path), activity.descriptionInput.getText().toString());
			}			
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();			
			break;				
		default:
			break;
		}
	}
}
