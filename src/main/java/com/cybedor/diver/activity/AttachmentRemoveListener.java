/*
 * Removes the photo at the given position from the post screen's attachment strip and relays the
 * strip out. It hides the strip once no photos remain, then refreshes the shown photo count.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.adapter.RemoveListener;

class AttachmentRemoveListener implements RemoveListener {

	AttachmentRemoveListener(final DetailsBarPostActivity activity) {
		this.activity = activity;
	}

	final DetailsBarPostActivity activity;

	@Override
	public void onRemove(final int pos) {
		activity.photosView.photos.remove(pos);
		activity.photosView.refreshLayout();
		if (activity.photosView.photos.isEmpty()) {
			activity.photosView.setVisibility(View.GONE);
		}
		activity.updatePhotoCount();
	}
}
