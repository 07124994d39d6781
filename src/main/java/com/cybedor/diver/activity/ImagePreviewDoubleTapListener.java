package com.cybedor.diver.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap zooms the preview to twice its fitted size around the tap, and a second one fits
 * it back.
 */
class ImagePreviewDoubleTapListener implements GestureDetector.OnDoubleTapListener {

	final ImagePreviewActivity activity;

	ImagePreviewDoubleTapListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (activity.bitmap == null || activity.matrix == null) {
			return false;
		}
		if (ImagePreviewActivity.zoomed) {
			activity.matrix.setScale(activity.minScale, activity.minScale);
			ImagePreviewActivity.zoomed = false;
		} else {
			activity.matrix.postScale(2f, 2f, e.getX(), e.getY());
			ImagePreviewActivity.zoomed = true;
		}
		activity.checkScale();
		activity.imageView.setImageMatrix(activity.matrix);
		return true;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}
}
