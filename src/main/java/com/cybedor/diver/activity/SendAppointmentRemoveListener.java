package com.cybedor.diver.activity;

import com.cybedor.diver.adapter.RemoveListener;

class SendAppointmentRemoveListener implements RemoveListener {

	final SendAppointmentActivity activity;

	SendAppointmentRemoveListener(SendAppointmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		activity.photosView.items.remove(position);
		activity.photosView.refresh();
		if(activity.photosView.items.isEmpty());
		activity.updatePhotoCount();
	}

}
