/*
 * Finishes the course management screen when the title's right button is clicked, setting no
 * result.
 */
package com.cybedor.diver.coursemanage;

import android.view.View;

/** The title's finish button closes course management. */
class TitleRightButtonListener implements View.OnClickListener {
	final CourseManageActivity activity;

	TitleRightButtonListener(CourseManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
