/*
 * Removes a photo from the photo post's grid by index and re-lays out the grid.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.adapter.RemoveListener;

/** A photo removed from the photo post's grid. */
class PhotoDeleteListener implements RemoveListener {

	final SendBarPhotoActivity activity;

	PhotoDeleteListener(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		// The position is an index into the photosView's list, so later photos move down by one.
		activity.photosView.photos.remove(position);
		// The layout is refreshed after removal, so the grid shows the shortened list.
		activity.photosView.refreshLayout();
	}
}
