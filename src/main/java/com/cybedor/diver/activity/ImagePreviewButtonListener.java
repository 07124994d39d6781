package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;

class ImagePreviewButtonListener implements View.OnClickListener{

	final ImagePreviewActivity activity;
	
	
	ImagePreviewButtonListener(ImagePreviewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onClick(View v) {
		// Save submits the result and close finishes without one. Other view ids are ignored.
		switch (v.getId()){
		case R.id.bt_right:
			activity.submitResult();
			break;
		case R.id.bt_left:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
