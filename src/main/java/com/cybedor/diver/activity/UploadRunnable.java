package com.cybedor.diver.activity;

/** The photo post's upload thread: uploads the imported photos and builds the id list the post sends. */
class UploadRunnable implements Runnable {

	final SendBarPhotoActivity activity;

	UploadRunnable(SendBarPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.uploadPhotos(activity.photos);
	}
}
