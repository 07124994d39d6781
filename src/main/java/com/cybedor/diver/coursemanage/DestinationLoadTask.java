package com.cybedor.diver.coursemanage;

import com.cybedor.diver.R;
import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.Destination;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads one page of a course's destinations into the list; page 1 replaces the list, later pages
 * add to it. close shows the loading dialog, which the user may close.
 */
class DestinationLoadTask extends BaseRequestTask {
	final CourseDestinationActivity activity;
	private final String courseId;
	private final String pageSize;
	private final int page;

	DestinationLoadTask(CourseDestinationActivity activity, String courseId, String pageSize, int page,
			boolean close) {
		super(activity, close ? activity.getString(R.string.loading) : "", true);
		this.activity = activity;
		this.courseId = courseId;
		this.pageSize = pageSize;
		this.page = page;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findDestinations(courseId, page, pageSize);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
		if (page == 1) {
			activity.destinations.clear();
		}
		activity.destinations.addAll((ArrayList<Destination>) result.getObject());
		activity.page = page;
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onFailure(ResponseBean result) {
		activity.listView.onRefreshComplete();
		ToastUtil.show(activity, result.getInfo());
	}
}
