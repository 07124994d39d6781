/*
 * Runs the course deletion as a background request task. On success it shows the server's message,
 * returns RESULT_OK and closes the page; on failure it only shows the message and the page stays
 * open.
 */
package com.cybedor.diver.activity;

import android.app.Activity;
import android.content.Context;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Carries out the owner's action on the course: "delete" deletes it and closes the page. */
class CourseDetailActionTask extends BaseRequestTask {
	final DiverCourseDetailActivity activity;
	private final String courseId;
	private final String action;

	CourseDetailActionTask(DiverCourseDetailActivity activity, Context context, String message, boolean cancelable,
			String courseId, String action) {
		super(context, message, cancelable);
		this.activity = activity;
		this.courseId = courseId;
		this.action = action;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.delCourse(courseId);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
		// Set before finish so that the screen that opened this page receives RESULT_OK in its
		// result callback.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
