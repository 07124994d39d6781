/*
 * Puts a finished bitmap into the ImageView with CENTER_CROP scaling and no background, dropping
 * the result if the view has since been tagged for another request.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class CenterCropTagCallback implements LoadCallback {
	private final ImageView view;

	CenterCropTagCallback(ImageView view) {
		this.view = view;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		// A null tag accepts the result as well as a matching one.
		if (obj == null || obj.equals(tag)) {
			view.setScaleType(ScaleType.CENTER_CROP);
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
