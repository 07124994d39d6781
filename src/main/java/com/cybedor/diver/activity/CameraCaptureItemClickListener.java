package com.cybedor.diver.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.config.AppConfig;

import java.io.File;

class CameraCaptureItemClickListener implements AdapterView.OnItemClickListener {

	final SelectPhotoActivity activity;

	CameraCaptureItemClickListener(SelectPhotoActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position,
			long id) {
		// Only position 0 launches the camera; taps on other positions do nothing.
		switch (position){
			case 0:
				Uri imageUri = Uri.fromFile(new File(AppConfig.cameraPhotoPath));  
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
				// The camera writes the full image to AppConfig.cameraPhotoPath, and the result
				// returns through onActivityResult with request code 10.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  
				activity.startActivityForResult(intent, 10);
				break;
		}
	}
}
