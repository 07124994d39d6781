/*
 * Fetches the course categories and, on the main thread, stores them in the release screen with a
 * parallel array of their names for the category field.
 */
package com.cybedor.diver.coursemanage;

import android.os.Handler;
import android.os.Looper;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.DestinationInfo;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.helper.UserChecker;

import java.util.ArrayList;

/** Loads the course categories the category field offers; the first one shows until another is picked. */
class CourseCategoryTask implements Runnable {
	final CourseReleasedActivity activity;

	CourseCategoryTask(CourseReleasedActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		// Runs on whatever thread executes this Runnable; only the screen updates below are posted
		// to the main looper.
		final ResponseBean result = CourseApi.findCategories();
		// A result that fails the official-user check ends the task with no message and leaves the
		// screen's category data as it was.
		if (!UserChecker.isOfficialUser(result)) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				activity.destinations = (ArrayList<DestinationInfo>) result.getObject();
				// categoryNames[i] is always destinations.get(i)'s name, so an index picked among
				// the names finds its category.
				activity.categoryNames = new String[activity.destinations.size()];
				for (int i = 0; i < activity.categoryNames.length; i++) {
					activity.categoryNames[i] = activity.destinations.get(i).getName();
				}
				// Only an empty field gets the first name, so a category already chosen is not
				// overwritten; with zero categories nothing is set.
				if (activity.categoryNames.length > 0 && activity.categoryView.getText().length() == 0) {
					activity.categoryView.setText(activity.categoryNames[0]);
				}
			}
		});
	}
}
