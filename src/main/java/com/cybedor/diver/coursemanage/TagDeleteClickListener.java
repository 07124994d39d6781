package com.cybedor.diver.coursemanage;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row's delete button takes the row out: its header, the content box under it and its plan.
 * Rows stand in pairs (header, content) in the body, in the order of the plans.
 */
class TagDeleteClickListener implements View.OnClickListener {
	final CourseReleasedActivity activity;

	TagDeleteClickListener(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		View row = (View) v.getParent();
		ViewGroup body = (ViewGroup) row.getParent();
		int index = body.indexOfChild(row);
		body.removeViewAt(index + 1);
		body.removeViewAt(index);
		activity.courseTags.remove(index / 2);
	}
}
