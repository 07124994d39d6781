package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ActivityDetailBean;

/** A tapped course opens its details for result 86, which hands the course and its row back. */
class CourseItemClickListener implements AdapterView.OnItemClickListener {
	final SelectCourseActivity activity;

	CourseItemClickListener(SelectCourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		openDetails(activity, activity.courses.get(position), position);
	}

	/** Opens the course's details for result 86; the course lists of the other screens use it too. */
	static void openDetails(Activity activity, ActivityDetailBean course, int position) {
		Intent intent = new Intent(activity, DiverCourseDetailActivity.class);
		intent.putExtra(activity.getString(R.string.extra_bean), course);
		intent.putExtra(activity.getString(R.string.extra_position), position);
		intent.putExtra(activity.getString(R.string.extra_result), true);
		intent.putExtra(activity.getString(R.string.extra_activity_id), course.getId());
		activity.startActivityForResult(intent, 86);
	}
}
