package com.cybedor.diver.coursemanage;

import com.cybedor.diver.adapter.RemoveListener;

/** A photo's delete button takes it off the grid. */
class PhotoDeleteListener implements RemoveListener {
	final CourseReleasedActivity activity;

	PhotoDeleteListener(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemove(int position) {
		activity.photosView.photos.remove(position);
		activity.photosView.refresh();
		activity.updatePhotoVisibility();
	}
}
