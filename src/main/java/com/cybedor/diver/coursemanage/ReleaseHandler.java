/*
 * Runs the course upload on the main thread when the photo step posts its course.
 */
package com.cybedor.diver.coursemanage;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cybedor.diver.bean.ActivityDetailBean;

/** Sends the course once its photos are uploaded. */
class ReleaseHandler extends Handler {
	final CourseReleasedActivity activity;

	ReleaseHandler(CourseReleasedActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// msg.what is not checked, so every message must carry an ActivityDetailBean in obj or the
		// cast throws.
		activity.uploadCourse((ActivityDetailBean) msg.obj);
	}
}
