package com.cybedor.diver.coursemanage;

import android.view.View;

import com.cybedor.diver.activity.PhotoAlbumActivity;
import com.cybedor.diver.util.ActivityNavigator;

/** The photo dialog's album button opens the album; its picks come back as request 29. */
class LocalPhotoClickListener implements View.OnClickListener {
	final CourseReleasedActivity activity;

	LocalPhotoClickListener(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerDialog.dismiss();
		ActivityNavigator.startActivityForResult(activity, PhotoAlbumActivity.class, 29);
	}
}
