/*
 * Shows a loaded bitmap as a drawable built by BitmapDrawableUtil with the given context, if the
 * view's tag is unset or still matches the request.
 */
package com.cybedor.diver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

class DrawableCallback implements LoadCallback {
	private final ImageView view;
	private final ScaleType scaleType;
	private final Context context;

	DrawableCallback(ImageView view, ScaleType scaleType, Context context) {
		this.view = view;
		this.scaleType = scaleType;
		this.context = context;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		if (obj == null || obj.equals(tag)) {
			// A null scaleType keeps whatever scaling the view already has.
			if (scaleType != null) {
				view.setScaleType(scaleType);
			}
			// Resource id 0 removes the view's background before the image is set.
			view.setBackgroundResource(0);
			view.setImageDrawable(BitmapDrawableUtil.toDrawable(bitmap, context));
		}
	}
}
