/*
 * Shows the loaded bitmap as it is, with no scaling or background change, if the view's tag is
 * unset or still equals the request's tag.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

class TaggedBitmapCallback implements LoadCallback {
	private final ImageView view;

	TaggedBitmapCallback(ImageView view) {
		this.view = view;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		if (obj == null || obj.equals(tag)) {
			view.setImageBitmap(bitmap);
		}
	}
}
