/*
 * Shows a loaded bitmap with the given scaling if the view's tag is unset or still matches. For
 * kind "3" with a sizeView, it first sizes the view to half of sizeView's width, with a height
 * that keeps the bitmap's aspect ratio.
 */
package com.cybedor.diver.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

class SizedImageCallback implements LoadCallback {
	private final ImageView view;
	private final ScaleType scaleType;
	private final String kind;
	private final View sizeView;

	SizedImageCallback(ImageView view, ScaleType scaleType, String kind, View sizeView) {
		this.view = view;
		this.scaleType = scaleType;
		this.kind = kind;
		this.sizeView = sizeView;
	}

	@Override
	public void onLoaded(int tag, Bitmap bitmap, String cap) {
		Object obj = view.getTag();
		if (obj == null || obj.equals(tag)) {
			if (scaleType != null) {
				view.setScaleType(scaleType);
			}
			if (kind.equals("3") && sizeView != null) {
				// The view's parent must give it LinearLayout.LayoutParams, or this cast throws;
				// bitmap must be non-null for the ratio below.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
				params.width = sizeView.getWidth() / 2;
				// Example: sizeView 1000 px wide and a 400x300 bitmap give a ratio of 0.75, so the
				// height is 750 / 2 = 375 and the width 500; a sizeView not yet laid out reports
				// width 0, giving a 0 by 0 view.
				params.height = (int) ((float) sizeView.getWidth() * ((float) bitmap.getHeight() / (float) bitmap.getWidth())) / 2;
			}
			view.setBackgroundResource(0);
			view.setImageBitmap(bitmap);
		}
	}
}
