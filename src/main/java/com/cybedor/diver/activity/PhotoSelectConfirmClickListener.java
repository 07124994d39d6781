/*
 * Click handler for the photo-selection confirm action; the tapped view is not consulted.
 */
package com.cybedor.diver.activity;

import android.view.View;

class PhotoSelectConfirmClickListener implements View.OnClickListener {

	final PhotoSelectActivity activity;
	
	PhotoSelectConfirmClickListener(PhotoSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// The confirm tap delegates entirely to activity.submitPhotos.
		activity.submitPhotos();
    	
	}
	
}
