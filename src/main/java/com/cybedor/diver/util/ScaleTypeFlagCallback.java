/*
 * Applies a loaded bitmap, and the scaleType if it is not null, to the ImageView, skipping the
 * result when the view's tag no longer matches the request.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class ScaleTypeFlagCallback implements LoadCallback {
	private final ImageView view;
	private final ScaleType scaleType;

	ScaleTypeFlagCallback(ImageView view, ScaleType scaleType) {
		this.view = view;
		this.scaleType = scaleType;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		if (obj == null || obj.equals(tag)) {
			if (scaleType != null) {
				view.setScaleType(scaleType);
			}
			// Background resource 0 removes the view's background.
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
