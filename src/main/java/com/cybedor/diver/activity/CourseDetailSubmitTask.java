package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/**
 * Signs the user up for the course. On success the user counts as a member (role 1) with one more
 * joined, the page shows it and back hands the change to the list.
 */
class CourseDetailSubmitTask extends BaseRequestTask {
	final DiverCourseDetailActivity activity;
	private final String courseId;
	private final String name;
	private final String phone;

	CourseDetailSubmitTask(DiverCourseDetailActivity activity, Context context, String message, boolean cancelable,
			String courseId, String name, String phone) {
		super(context, message, cancelable);
		this.activity = activity;
		this.courseId = courseId;
		this.name = name;
		this.phone = phone;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.signUpCourse(courseId, name, phone);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
		activity.course.setRole(1);
		activity.course.setJoinCount(activity.course.getJoinCount() + 1);
		activity.bindCourse(activity.course);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
