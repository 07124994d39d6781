/*
 * Calls CourseApi.findCourses with only the page, page size and keyword set, while a cancelable
 * searching message is shown. Success hands the result to CourseListLoadTask.show, and failure
 * ends the list's refresh state and toasts the server's info.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

/** Lists a page of the courses whose name holds the keyword, with the loading dialog up. */
class CourseListSearchTask extends BaseRequestTask {
	final DiverCourseActivity activity;
	private final String keyword, pageSize;
	private final int page;

	CourseListSearchTask(DiverCourseActivity activity, String keyword, String pageSize, int page) {
		super(activity, activity.getString(R.string.hint_searching), true);
		this.activity = activity;
		this.keyword = keyword;
		this.pageSize = pageSize;
		this.page = page;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findCourses(null, null, null, null, page, pageSize, null, keyword, null, null, false);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		// Reuses the load task's display routine, so a search result is listed just as a normal
		// page would be.
		CourseListLoadTask.show(activity, result, page, pageSize, 0);
	}

	@Override
	public void onFailure(ResponseBean result) {
		// Without this call, the pull-refresh indicator would keep spinning after a failed search.
		activity.listView.onRefreshComplete();
		ToastUtil.show(activity, result.getInfo());
	}
}
