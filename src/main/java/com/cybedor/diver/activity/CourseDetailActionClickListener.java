/*
 * Lets only the course's owner start a delete request from the detail page's action button.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.TApplication;

/** The owner's action button deletes the course. */
class CourseDetailActionClickListener implements View.OnClickListener {
	final DiverCourseDetailActivity activity;

	CourseDetailActionClickListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens before the course has loaded, or when the signed-in user's id differs
		// from the course's user id.
		if (activity.course != null && TApplication.getUserInfo().getUserId().equals(activity.course.getUserId())) {
			activity.requestAction(activity.courseId, "delete");
		}
	}
}
