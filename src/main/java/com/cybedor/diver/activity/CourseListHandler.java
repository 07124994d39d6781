package com.cybedor.diver.activity;

import android.os.Handler;
import android.os.Looper;

/** The course list's handler, on the main thread; nothing in the list sends it a message. */
class CourseListHandler extends Handler {
	final DiverCourseActivity activity;

	CourseListHandler(DiverCourseActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}
}
