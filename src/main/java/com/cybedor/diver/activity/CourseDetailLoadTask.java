/*
 * Fetches the course and, only if that fetch succeeded, page 1 of its classes with a page size of
 * 100. The classes are attached as the course's member list before the result reaches the
 * main-thread callbacks.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.api.ApiClient;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.common.LoadingDialog;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/** Loads the course with its classes in the background and shows it. */
class CourseDetailLoadTask extends BaseRequestTask {
	final DiverCourseDetailActivity activity;
	private final String courseId;

	CourseDetailLoadTask(DiverCourseDetailActivity activity, String courseId) {
		this.activity = activity;
		this.courseId = courseId;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ResponseBean compute() {
		ResponseBean result = CourseApi.findCourse(courseId);
		if (ApiClient.RESPONSE_SUCCESS.equals(result.getStatus())) {
			ResponseBean classes = CourseApi.findClasses(courseId, 1, "100");
			// A failed class fetch is not treated as an error: the course still loads, only
			// without classes.
			if (ApiClient.RESPONSE_SUCCESS.equals(classes.getStatus())) {
				((ActivityDetailBean) result.getObject()).setMemberList((ArrayList<CourseClass>) classes.getObject());
			}
		}
		return result;
	}

	@Override
	public void onSuccess(ResponseBean result) {
		LoadingDialog.dismiss();
		// The loaded course replaces the copy handed over by the list, and its title is stored
		// separately on the page.
		activity.course = (ActivityDetailBean) result.getObject();
		activity.courseTitle = activity.course.getTitle();
		activity.bindCourse(activity.course);
		activity.refreshView.finishRefresh();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// Both branches dismiss the loading dialog and end the pull-to-refresh, so neither stays
		// open after an error.
		LoadingDialog.dismiss();
		activity.refreshView.finishRefresh();
		ToastUtil.show(activity, result.getInfo());
	}
}
