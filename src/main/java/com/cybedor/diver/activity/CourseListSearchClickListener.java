/*
 * Opens a dialog whose text field starts with the activity's last keyword. Confirming stores the
 * trimmed text back as the keyword and searches from the first page.
 */
package com.cybedor.diver.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.cybedor.diver.R;

/** The search header asks for a word; confirming lists page 1 of the courses whose name holds it. */
class CourseListSearchClickListener implements View.OnClickListener {
	final DiverCourseActivity activity;

	CourseListSearchClickListener(DiverCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final EditText input = new EditText(activity);
		// Prefilling with the stored keyword lets the user adjust the previous search instead of
		// retyping it.
		input.setText(activity.keyword);
		new AlertDialog.Builder(activity).setTitle(R.string.search).setView(input)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.keyword = input.getText().toString().trim();
						// The page is reset before the search so that later load-more steps count
						// on from the new result's first page.
						activity.pageIndex = 1;
						activity.searchCourses(activity.keyword, activity.pageIndex, "10", true);
					}
				}).show();
	}
}
