/*
 * Shows a bitmap from rawFetcher's grayscale load with the given scaling and no background, if the
 * view's tag is unset or still equals the request tag.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class ScaleTypeRetryCallback implements ImageCallback {
	private final ImageView view;
	private final ScaleType scaleType;

	ScaleTypeRetryCallback(ImageView view, ScaleType scaleType) {
		this.view = view;
		this.scaleType = scaleType;
	}

	@Override
	public void onImageLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		if (obj == null || obj.equals(tag)) {
			// With a null scaleType the view keeps its current scaling.
			if (scaleType != null) {
				view.setScaleType(scaleType);
			}
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
