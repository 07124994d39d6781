package com.cybedor.diver.activity;

import com.cybedor.diver.adapter.RemoveListener;

class SendBarRemoveListener implements RemoveListener {

	final SendBarActivity activity;

	SendBarRemoveListener(SendBarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		activity.photosView.items.remove(position);
		activity.photosView.refresh();
		activity.updatePhotoCount();
		activity.updateMediaVisibility();
	}

}
