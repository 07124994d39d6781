package com.cybedor.diver.activity;

import com.cybedor.diver.interf.TApplication;

/**
 * Works out, from the course owner's user id, whether the user is that owner: the owner gets the
 * owner's layout (join state 5) once the course shows.
 */
class CourseDetailUserCourseLoader implements Runnable {
	final DiverCourseDetailActivity activity;
	private final String userId;

	CourseDetailUserCourseLoader(DiverCourseDetailActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		if (userId.equals(TApplication.getUserInfo().getUserId())) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.joinState = 5;
				}
			});
		}
	}
}
