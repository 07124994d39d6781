package com.cybedor.diver.activity;

import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/** Confirming signs the user up for the course under their nickname and phone. */
class CourseDetailSignupConfirmListener implements DialogListener {
	final DiverCourseDetailActivity activity;

	CourseDetailSignupConfirmListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		dialog.dismiss();
		activity.submitRecord(activity.courseId, TApplication.getUserInfo().getNickName(),
				TApplication.getUserInfo().getPhone());
	}
}
