/*
 * Runs a paged request for the user's collected courses and applies the result to
 * CollectDiveCourseActivity. compute fetches one page; onSuccess or onFailure then updates the
 * activity's shared courses list, adapter, pull list and page counter. onFailure winds the
 * activity's page counter back only while it still equals this task's page.
 */
package com.cybedor.diver.activity;

import android.content.Context;

import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads a page of the user's collected courses. Page 1 replaces the list, later pages add to it;
 * the list then goes back to the row that was first visible when the load began.
 */
class CollectCourseListTask extends BaseRequestTask {

	final CollectDiveCourseActivity activity;
	private final int page;
	private final String pageSize;
	/**
	 * The row index captured when the load began; setSelection returns the list to it after the
	 * adapter refreshes, so the view does not jump.
	 */
	private final int firstVisiblePosition;

	CollectCourseListTask(CollectDiveCourseActivity activity, Context context, String message, boolean cancelable,
			int page, String pageSize, int firstVisiblePosition) {
		super(context, message, cancelable);
		this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
		this.firstVisiblePosition = firstVisiblePosition;
	}

	@Override
	public ResponseBean compute() {
		return new ContentApi().findCourses(String.valueOf(page), pageSize);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		ArrayList<ActivityDetailBean> items = (ArrayList<ActivityDetailBean>) result.getObject();
		// Page 1 means a pull-down reload, so the old rows are dropped before the new ones go in;
		// every later page appends.
		if (page == 1) {
			activity.courses.clear();
		}
		activity.courses.addAll(items);
		activity.courseAdapter.notifyDataSetChanged();
		// Both pull indicators are stopped because the same task serves pull-down and pull-up.
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		activity.listView.getRefreshableView().setSelection(firstVisiblePosition);
	}

	@Override
	public void onFailure(ResponseBean result) {
		// The page is undone only when this request owns it: if page is 3 and the activity is
		// still on 3, it goes back to 2, so the next pull-up asks for 3 again. Page 1 is never
		// lowered.
		if (page > 1 && page == activity.page) activity.page--;
		activity.listView.onPullDownRefreshComplete();
		activity.listView.onPullUpRefreshComplete();
		ToastUtil.showToast(activity, result.getInfo());
	}
}
