/*
 * Removes the photo at a grid position when its remove control fires, then lays out the photo grid
 * again and refreshes the activity's photo count, in that order.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.adapter.RemoveListener;

class SendAppointmentRemoveListener implements RemoveListener {

	final SendAppointmentActivity activity;

	SendAppointmentRemoveListener(SendAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		// The position must lie inside photos, or the list's remove throws.
		activity.photosView.photos.remove(position);
		activity.photosView.refreshLayout();
		if(activity.photosView.photos.isEmpty());
		activity.updatePhotoCount();
	}

}
