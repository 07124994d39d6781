/*
 * Removes a photo from the grid's list and lays the grid out again, then updates the photo count
 * and which media views show. The position must lie within the list.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.adapter.RemoveListener;

class SendBarRemoveListener implements RemoveListener {

	final SendBarActivity activity;

	SendBarRemoveListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		activity.photosView.photos.remove(position);
		activity.photosView.refreshLayout();
		activity.updatePhotoCount();
		activity.updateMediaVisibility();
	}

}
