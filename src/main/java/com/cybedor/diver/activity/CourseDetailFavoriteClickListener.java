/*
 * Adds the shown course to the user's collection in a background task. On success it marks the
 * course as a favorite locally and redraws the page, so a second tap does nothing.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.task.TaskExecutor;
import com.cybedor.diver.util.ToastUtil;

/** Collects the course (collect type "8") once; the page then shows it as collected. */
class CourseDetailFavoriteClickListener implements View.OnClickListener {
	final DiverCourseDetailActivity activity;

	CourseDetailFavoriteClickListener(DiverCourseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Skipped before the course loads, and when the course is already collected (favorite is
		// 1).
		if (activity.course == null || activity.course.getFavorite() == 1) {
			return;
		}
		// Both values are read on the main thread before the task starts, so compute works with
		// fixed copies of the user number and course id.
		final String userNo = TApplication.getUserInfo().getUserNo();
		final String courseId = activity.courseId;
		TaskExecutor.execute(new BaseRequestTask() {
			@Override
			public ResponseBean compute() {
				return new QuestionService().addCollect("1", userNo, courseId, "8");
			}

			@Override
			public void onSuccess(ResponseBean result) {
				activity.course.setFavorite(1);
				activity.bindCourse(activity.course);
			}

			@Override
			public void onFailure(ResponseBean result) {
				ToastUtil.show(activity, result.getInfo());
			}
		});
	}
}
