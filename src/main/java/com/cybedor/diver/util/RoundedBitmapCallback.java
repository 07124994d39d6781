/*
 * Shows the loaded bitmap after BitmapCorner.toRoundBitmap, if the view's tag is unset or still
 * matches; scaling and background stay untouched.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class RoundedBitmapCallback implements LoadCallback {
	private final ImageView view;

	RoundedBitmapCallback(ImageView view) {
		this.view = view;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		if (obj == null || obj.equals(tag)) {
			view.setImageBitmap(BitmapCorner.toRoundBitmap(bitmap));
		}
	}
}
