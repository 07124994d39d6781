package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.interf.TApplication;

/**
 * Signing up: a course with classes offers them to pick one; a course without asks to confirm
 * signing up for the course itself. The owner's own course has no sign-up.
 */
class CourseDetailSignupClickListener implements View.OnClickListener {
	final DiverCourseDetailActivity activity;

	CourseDetailSignupClickListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.course == null
				|| TApplication.getUserInfo().getUserId().equals(activity.course.getUserId())) {
			return;
		}
		if (activity.course.getMemberList() != null && !activity.course.getMemberList().isEmpty()) {
			activity.showMemberDialog(activity.course.getMemberList());
		} else {
			activity.showConfirmDialog();
		}
	}
}
