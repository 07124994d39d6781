/*
 * Puts a finished bitmap into the ImageView with the given scaling and no background, unless the
 * view's tag has changed to another request since the load began.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class ScaleTypeBitmapCallback implements LoadCallback {
	private final ImageView view;
	private final ScaleType scaleType;

	ScaleTypeBitmapCallback(ImageView view, ScaleType scaleType) {
		this.view = view;
		this.scaleType = scaleType;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		// A null tag is accepted as well as a matching one.
		if (obj == null || obj.equals(tag)) {
			if (scaleType != null) {
				view.setScaleType(scaleType);
			}
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
