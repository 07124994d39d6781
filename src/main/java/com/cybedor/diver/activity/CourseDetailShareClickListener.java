/*
 * Builds share data from the loaded course and toggles a share dialog with it; before the course
 * loads, the tap is ignored.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.ShareInfo;
import com.cybedor.diver.util.ShareDialog;

/** Opens the share panel for the course: its title, place and first image. */
class CourseDetailShareClickListener implements View.OnClickListener {
	final DiverCourseDetailActivity activity;

	CourseDetailShareClickListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.course != null) {
			ShareInfo info = new ShareInfo();
			info.setId(activity.course.getId());
			info.setTitle(activity.course.getTitle());
			info.setContent(activity.course.getAddress());
			// With no images, the share carries no image URL instead of failing.
			if (!activity.imageUrls.isEmpty()) {
				info.setImageUrl(activity.imageUrls.get(0));
			}
			new ShareDialog(activity, info).toggle();
		}
	}
}
