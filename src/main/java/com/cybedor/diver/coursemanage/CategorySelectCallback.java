/*
 * Fills the course form's category field with the category picked from the dialog.
 */
package com.cybedor.diver.coursemanage;

import android.content.DialogInterface;

/** The picked category shows as the course's category. */
class CategorySelectCallback implements DialogInterface.OnClickListener {
	final CourseReleasedActivity activity;

	CategorySelectCallback(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is the picked row, an index into categoryNames, so the dialog must list that same
		// array in the same order.
		activity.categoryView.setText(activity.categoryNames[which]);
	}
}
