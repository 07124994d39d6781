/*
 * Applies a loaded bitmap to the ImageView with the given scaling, and with its background
 * removed, if the view's tag is unset or still equals the request tag.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class ScaleTypeImageCallback implements LoadCallback {
	private final ImageView view;
	private final ScaleType scaleType;

	ScaleTypeImageCallback(ImageView view, ScaleType scaleType) {
		this.view = view;
		this.scaleType = scaleType;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		if (obj == null || obj.equals(tag)) {
			// A null scaleType keeps the view's current scaling.
			if (scaleType != null) {
				view.setScaleType(scaleType);
			}
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
