/*
 * Dismisses the dialog it was clicked in without submitting anything, whatever button or data it
 * reports.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.ConfirmDialog;
import com.cybedor.diver.widget.DialogListener;

/** Cancelling the sign-up only closes the dialog. */
class CourseDetailSignupCancelListener implements DialogListener {
	final DiverCourseDetailActivity activity;

	CourseDetailSignupCancelListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogClick(ConfirmDialog dialog, int which, Object data) {
		dialog.dismiss();
	}
}
