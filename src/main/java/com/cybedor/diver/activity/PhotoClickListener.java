/*
 * Dispatches taps on the auth photo upload page by view id. The photo containers record which side
 * to fill and open the pick dialog, the dialog buttons launch the camera or the image picker, and
 * the next button moves on.
 */
package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.config.AppConfig;
import com.cybedor.diver.util.ActivityNavigator;

import java.io.File;

/**
 * 上传认证照片页的点击事件监听器
 */
class PhotoClickListener implements View.OnClickListener {

	final DiverAuthUpLoadPhotoActivity activity;
	
	PhotoClickListener(final DiverAuthUpLoadPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.up_photo_container: {
				// isBackPhoto records which side was tapped before the dialog opens.
				activity.isBackPhoto = false;
				activity.showPickDialog(activity);
				break;
			}
			case R.id.down_photo_container: {
				activity.isBackPhoto = true;
				activity.showPickDialog(activity);
				break;
			}
			case R.id.uplaod_photo_next_button: {
				// With returnToMain set, the user goes straight to MainActivity. Otherwise the
				// flag, false at this point, is passed to DiverAuthFinishActivity and this page
				// closes.
				if (activity.returnToMain) {
					ActivityNavigator.replaceActivity(
							activity, MainActivity.class);
				} else {
					Bundle data = new Bundle();
					data.putBoolean(activity.getString(R.string.return_to_main),
							activity.returnToMain);
					ActivityNavigator.startActivityWithExtrasAndFinish(
							activity, DiverAuthFinishActivity.class, data);
				}
				break;
			}
			case R.id.dialog_button_f: {
				// The camera writes the full image to the CAMERA_IMAGE_PATH file, and the result
				// comes back under request code CAMERA.
				Uri imageUri = Uri.fromFile(new File(AppConfig.CAMERA_IMAGE_PATH));
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
				activity.startActivityForResult(cameraIntent, DiverAuthUpLoadPhotoActivity.CAMERA);
				break;
			}
			case R.id.dialog_button_g: {
				// GET_CONTENT with CATEGORY_OPENABLE asks for any openable image, and the
				// chooser's result comes back under request code ALBUM.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
				intent.addCategory(Intent.CATEGORY_OPENABLE);  
				intent.setType("image/*");  
				activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), DiverAuthUpLoadPhotoActivity.ALBUM); 
				break;
			}
			default:
				break;
		}
	}

}
