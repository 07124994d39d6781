package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.api.CourseApi;
import com.cybedor.diver.bean.Coach;
import com.cybedor.diver.bean.CoachFilterBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * Loads a page of coaches matching the filter in the background. Page 1 replaces the list and
 * later pages add to it, keeping the row that was on top; the empty hint shows when nothing came.
 */
class CoachLoadTask extends BaseRequestTask {
	final FindCoachActivity activity;
	private final CoachFilterBean filter;
	private final int page;
	private final String pageSize;
	private final int position;

	CoachLoadTask(FindCoachActivity activity, CoachFilterBean filter, int page, String pageSize, int position) {
		this.activity = activity;
		this.filter = filter;
		this.page = page;
		this.pageSize = pageSize;
		this.position = position;
	}

	@Override
	public ResponseBean compute() {
		return CourseApi.findCoaches(filter, page, pageSize);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		ArrayList<Coach> coaches = (ArrayList<Coach>) result.getObject();
		if (page == 1) {
			activity.coaches.clear();
		} else if (coaches.isEmpty()) {
			activity.pageNum--;
		}
		activity.coaches.addAll(coaches);
		activity.hasMore = coaches.size() >= Integer.parseInt(pageSize);
		activity.coachAdapter.notifyDataSetChanged();
		activity.emptyText.setVisibility(activity.coaches.isEmpty() ? View.VISIBLE : View.GONE);
		activity.listView.onRefreshComplete();
		if (page > 1) {
			activity.listView.getRefreshableView().setSelection(position);
		}
	}

	@Override
	public void onFailure(ResponseBean result) {
		if (page > 1) {
			activity.pageNum--;
		}
		activity.listView.onRefreshComplete();
		ToastUtil.show(activity, result.getInfo());
	}
}
