/*
 * Shows a loaded bitmap in activity.avatar; a null result leaves the current image unchanged.
 */
package com.cybedor.diver.activity;

import android.graphics.Bitmap;

import com.cybedor.diver.interf.BitmapCallback;

class PostsImageLoadCallback implements BitmapCallback {

	final PostsDetailsActivity activity;
	
	PostsImageLoadCallback(PostsDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBitmapLoaded(Bitmap result) {
		if (result != null)
			activity.avatar.setImageBitmap(result);
	}
	
}
