/*
 * Shows a loaded bitmap in the ImageView with CENTER_CROP scaling, but only while the view's tag
 * is unset or still equals the request's tag.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class CenterCropCallback implements LoadCallback {
	private final ImageView view;

	CenterCropCallback(ImageView view) {
		this.view = view;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		// The display methods set the tag as a boxed int, so it equals the boxed tag here, and a
		// different value means the view now belongs to another request.
		if (obj == null || obj.equals(tag)) {
			view.setScaleType(ScaleType.CENTER_CROP);
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
