package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads a page of courses. Of the filters the course service takes the type and the place (its
 * area); the others ride along unsent. Page 1 replaces the list, a later one adds to it and keeps
 * the row that was first in view.
 */
class CourseListLoadTask extends BaseRequestTask {
	final DiverCourseActivity activity;
	private final String type, pageSize, place;
	private final int page;
	private final int firstVisible;

	CourseListLoadTask(DiverCourseActivity activity, String type, String level, String tag, String day, int page,
			String pageSize, String time, String place, String price, String sort, boolean isShowLoading,
			int firstVisible) {
		super(activity, isShowLoading ? activity.getString(R.string.hint_loading) : "", true);
		this.activity = activity;
		this.type = type;
		this.page = page;
		this.pageSize = pageSize;
		this.place = place;
		this.firstVisible = firstVisible;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findCourses(null, null, null, type, page, pageSize, null, null, null, place, false);
	}

	@Override
	public void onSuccess(ResponseBean result) {
		show(activity, result, page, pageSize, firstVisible);
	}

	@Override
	public void onFailure(ResponseBean result) {
		activity.listView.onRefreshComplete();
		if (page > 1 && activity.pageIndex == page) {
			activity.pageIndex--;
		}
		ToastUtil.show(activity, result.getInfo());
	}

	/** Shows a loaded page: the empty hint when no course is listed, pull-up only while pages come full. */
	@SuppressWarnings("unchecked")
	static void show(DiverCourseActivity activity, ResponseBean result, int page, String pageSize, int firstVisible) {
		ArrayList<ActivityDetailBean> loaded = (ArrayList<ActivityDetailBean>) result.getObject();
		activity.listView.onRefreshComplete();
		if (page == 1) {
			activity.courses.clear();
		}
		activity.courses.addAll(loaded);
		activity.courseAdapter.notifyDataSetChanged();
		activity.listView.setPullUpRefreshEnabled(loaded.size() >= Integer.parseInt(pageSize));
		activity.tipContainer.setVisibility(activity.courses.isEmpty() ? View.VISIBLE : View.GONE);
		if (page > 1) {
			activity.listView.getRefreshableView().setSelection(firstVisible);
		}
	}
}
