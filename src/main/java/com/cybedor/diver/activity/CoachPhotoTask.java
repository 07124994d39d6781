package com.cybedor.diver.activity;

import android.text.TextUtils;

/** Shows the coach's photo from the file server, once the coach is known. */
class CoachPhotoTask implements Runnable {
	final CoachHomePageActivity activity;

	CoachPhotoTask(CoachHomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.coach != null && !TextUtils.isEmpty(activity.coach.getPhotoPath())) {
			activity.showCoachPhoto(System.getProperty("diver.file.url", "http://file.example") + activity.coach.getPhotoPath());
		}
	}
}
