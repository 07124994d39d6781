/*
 * Tap handling for the circle image browser: a double tap toggles zoom on the current image, and a
 * single tap shows or hides the title and bottom bars together.
 */
package com.cybedor.diver.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class CircleBrowseGestureListener implements GestureDetector.OnDoubleTapListener {

	final ImageBrowseCircleActivity activity;

	CircleBrowseGestureListener(ImageBrowseCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// The flag is set before the bitmap check, so a double tap is recorded even when no image
		// has loaded.
		activity.doubleTapped = true;
		if (activity.popupWindow.getmBitmap() != null) {
			// Each zoom step is followed by settle, and zoomed flips so the next double tap goes
			// the other way.
			if (activity.zoomed) {
				activity.popupWindow.zoomOut();
				activity.popupWindow.settle();
				activity.zoomed = false;
			} else {
				activity.popupWindow.zoomIn();
				activity.popupWindow.settle();
				activity.zoomed = true;
			}
		}
		// All three callbacks return false, leaving the event unconsumed.
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event) {
		// A tap on a touch flagged as moved does not toggle the bars.
		if (!activity.moved) {
				if (activity.titleView.isShown()) {
				activity.titleView.setVisibility(View.GONE);
				activity.bottomBar.setVisibility(View.GONE);
			} else {
				activity.titleView.setVisibility(View.VISIBLE);
				activity.bottomBar.setVisibility(View.VISIBLE);
			}
			

		}
		return false;
	}
}
