/*
 * Shows a bitmap delivered by an ImageLoader, setting the scaleType when given and clearing the
 * background, unless the view's tag now belongs to another request.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class ScaleTypeLoaderCallback implements ImageCallback {
	private final ImageView view;
	private final ScaleType scaleType;

	ScaleTypeLoaderCallback(ImageView view, ScaleType scaleType) {
		this.view = view;
		this.scaleType = scaleType;
	}

	@Override
	public void onImageLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		if (obj == null || obj.equals(tag)) {
			if (scaleType != null) {
				view.setScaleType(scaleType);
			}
			// Resource id 0 clears the background before the bitmap is shown.
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
