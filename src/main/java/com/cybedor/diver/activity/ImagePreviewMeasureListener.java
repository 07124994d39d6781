package com.cybedor.diver.activity;

import android.view.ViewTreeObserver;

/**
 * Once the container is measured, its size becomes the view size the image is fitted into and
 * the image is loaded. Later draws pass through.
 */
class ImagePreviewMeasureListener implements ViewTreeObserver.OnPreDrawListener {

	final ImagePreviewActivity activity;

	ImagePreviewMeasureListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		if (!activity.fitted) {
			activity.viewHeight = activity.container.getMeasuredHeight();
			activity.viewWidth = activity.container.getMeasuredWidth();
			activity.fitted = true;
			activity.downloadImage();
		}
		return true;
	}
}
