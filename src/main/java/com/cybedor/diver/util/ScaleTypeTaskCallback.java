/*
 * Shows a bitmap delivered by rawFetcher with the given scaling and no background, unless the view
 * has since been tagged for a different request.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class ScaleTypeTaskCallback implements ImageCallback {
	private final ImageView view;
	private final ScaleType scaleType;

	ScaleTypeTaskCallback(ImageView view, ScaleType scaleType) {
		this.view = view;
		this.scaleType = scaleType;
	}

	@Override
	public void onImageLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		// Null tags pass the check as well as equal ones.
		if (obj == null || obj.equals(tag)) {
			if (scaleType != null) {
				view.setScaleType(scaleType);
			}
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
