package com.cybedor.diver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.util.IntentUtil;

/**
 * A class of the course tapped in its list opens its sign-up, for result 86 (a completed sign-up
 * reloads the course).
 */
class CourseDetailMemberItemClickListener implements AdapterView.OnItemClickListener {
	final DiverCourseDetailActivity activity;

	CourseDetailMemberItemClickListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof CourseClass) {
			openSignUp(activity, (CourseClass) item);
		}
	}

	/** The sign-up screen takes the class and the course under the names it reads them by. */
	static void openSignUp(DiverCourseDetailActivity activity, CourseClass courseClass) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(activity.getString(R.string.param_course_id), courseClass);
		bundle.putSerializable(activity.getString(R.string.param_flag), activity.course);
		bundle.putBoolean(activity.getString(R.string.param_sign_up), true);
		IntentUtil.startForResult(activity, CourseSignUpActivity.class, bundle, 86);
	}
}
