/*
 * Opens SelectPhotoActivity for a result under request code 29, the same code that the photo
 * grid's "add" entry uses.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.util.ActivityNavigator;

class SendBarPhotoListener implements View.OnClickListener {

	final SendBarActivity activity;

	SendBarPhotoListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityNavigator.startActivityForResult(activity,
				SelectPhotoActivity.class, 29);
	}
}
