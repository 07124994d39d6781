/*
 * Loads one page of a course's classes through CourseApi.findClasses in the background. On success
 * it writes into the activity's classes list, its page index, its adapter and its pull list.
 */
package com.cybedor.diver.coursemanage;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.CourseClass;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of a course's classes into the class list; page 1 replaces the list, later pages
 * add to it.
 */
class ClassLoadTask extends BaseRequestTask {
	final ClassManageActivity activity;
	private final String courseId;
	private final String pageSize;
	private final int pageIndex;

	ClassLoadTask(ClassManageActivity activity, String courseId, String pageSize, int pageIndex,
			boolean showProgressState) {
		// When no progress is wanted, an empty message is passed.
		super(activity, showProgressState ? activity.getString(R.string.loading) : "", true);
		this.activity = activity;
		this.courseId = courseId;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findClasses(courseId, pageIndex, pageSize);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		// For example, a pull-down loads page 1 and replaces the list, while a pull-up with
		// pageIndex 2 loads page 3 and appends it.
		if (pageIndex == 1) {
			activity.classes.clear();
		}
		activity.classes.addAll((ArrayList<CourseClass>) result.getObject());
		// The page index is stored only on success, so a failed next page is retried as the same
		// page.
		activity.pageIndex = pageIndex;
		activity.adapter.notifyDataSetChanged();
		activity.classListView.onRefreshComplete();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// Refreshing ends on both paths so the pull indicator stops.
		activity.classListView.onRefreshComplete();
		ToastUtil.show(activity, result.getInfo());
	}
}
