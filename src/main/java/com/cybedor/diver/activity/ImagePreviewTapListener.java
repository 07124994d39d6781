/*
 * Any click on the view this listener is attached to calls the preview activity's saveImage,
 * whatever the view id.
 */
package com.cybedor.diver.activity;

import android.view.View;

class ImagePreviewTapListener implements View.OnClickListener{

	final ImagePreviewActivity activity;
	
	
	ImagePreviewTapListener(ImagePreviewActivity activity){
		this.activity= activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.saveImage();
	}

}
