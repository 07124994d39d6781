/*
 * Requests one page of courses with every filter passed straight through to the course API, and
 * merges the page into the screen's list. A failure only shows the server's message; the list and
 * page count stay as they were.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.ActivityDetailBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads a page of courses matching the filters in the background: page 1 replaces the list, a
 * later page adds to it; the empty view shows when the list stays empty.
 */
class LoadCourseTask extends BaseRequestTask {
	final SelectCourseActivity activity;
	private final String city, district, state, type, pageSize, userNo, name, province, area;
	private final int pageNo;
	private final boolean isTeacher;

	LoadCourseTask(SelectCourseActivity activity, String city, String district, String state, String type, int pageNo,
			String pageSize, String userNo, String name, String province, String area, boolean isTeacher) {
		this.activity = activity;
		this.city = city;
		this.district = district;
		this.state = state;
		this.type = type;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.userNo = userNo;
		this.name = name;
		this.province = province;
		this.area = area;
		this.isTeacher = isTeacher;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findCourses(city, district, state, type, pageNo, pageSize, userNo, name, province, area, isTeacher);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		// Page number 1 clears the list before adding; any other page appends to the rows already
		// shown.
		if (pageNo == 1) {
			activity.courses.clear();
		}
		activity.courses.addAll((ArrayList<ActivityDetailBean>) result.getObject());
		activity.adapter.notifyDataSetChanged();
		// contentLayout is shown when the list is empty after merging and hidden once it has any
		// course.
		activity.contentLayout.setVisibility(activity.courses.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onFailure(ResponseBean result) {
		ToastUtil.show(activity, result.getInfo());
	}
}
