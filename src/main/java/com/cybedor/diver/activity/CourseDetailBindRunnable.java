package com.cybedor.diver.activity;

/** Shows the course handed over by the list while its fresh copy loads. */
class CourseDetailBindRunnable implements Runnable {
	final DiverCourseDetailActivity activity;

	CourseDetailBindRunnable(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.course != null) {
			activity.bindCourse(activity.course);
		}
	}
}
