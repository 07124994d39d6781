/*
 * Applies a loaded bitmap, with the scaleType when given and the background removed, if the view's
 * tag is unset or still matches the tag of the request.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class TaggedScaleTypeCallback implements LoadCallback {
	private final ImageView view;
	private final ScaleType scaleType;

	TaggedScaleTypeCallback(ImageView view, ScaleType scaleType) {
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
			// Resource id 0 removes the background.
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
