/*
 * Handles a pick from the class-choice dialog that the sign-up button shows for a course with
 * classes.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.bean.CourseClass;

import java.util.ArrayList;

/** A class picked in the dialog opens its sign-up. */
class CourseDetailMemberDialogItemClickListener implements AdapterView.OnItemClickListener {
	final DiverCourseDetailActivity activity;
	private final ArrayList<CourseClass> classes;

	CourseDetailMemberDialogItemClickListener(DiverCourseDetailActivity activity, ArrayList<CourseClass> classes) {
		this.activity = activity;
		this.classes = classes;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog closes before the sign-up screen opens; the class comes from the list this
		// listener was built with, at the tapped position.
		activity.dialog.dismiss();
		CourseDetailMemberItemClickListener.openSignUp(activity, classes.get(position));
	}
}
