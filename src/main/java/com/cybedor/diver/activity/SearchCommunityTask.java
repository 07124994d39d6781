/*
 * Fetches one page of ten communities for a keyword and merges it into the activity's shared list,
 * adapter and empty view. The page number is taken from activity.pageIndex when the task is built,
 * so callers must set pageIndex before creating it. On failure, that shared index is stepped back.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.api.FriendCircleService;
import com.cybedor.diver.bean.CommunityBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.BaseRequestTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * One page of the communities found for the keyword: page 1 replaces the list, later pages add to
 * it; with nothing found the empty view shows instead of the list.
 */
class SearchCommunityTask extends BaseRequestTask {

	final SearchCommunityActivity activity;
	private final String keyword;
	private final int page;

	SearchCommunityTask(SearchCommunityActivity activity, Context context, String message, boolean cancelable,
			String keyword) {
		super(context, message, cancelable);
		this.activity = activity;
		this.keyword = keyword;
		// Taken now so that a later change to pageIndex, for example from another scroll, cannot
		// change which page this task asks for or how it merges the results.
		this.page = activity.pageIndex;
	}

	@Override
	public ResponseBean compute() {
		return new FriendCircleService().searchCommunities(keyword, String.valueOf(page), "10");
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean result) {
		if (page == 1) {
			activity.communities.clear();
		}
		activity.communities.addAll((ArrayList<CommunityBean>) result.getObject());
		boolean empty = activity.communities.isEmpty();
		activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(ResponseBean result) {
		// Steps back only if no other request has moved pageIndex since. For example, if page 3
		// fails while pageIndex is still 3, it drops to 2, so the next scroll asks for 3 again; a
		// failed page 1 never decrements.
		if (page > 1 && activity.pageIndex == page) {
			activity.pageIndex--;
		}
		ToastUtil.show(activity, String.valueOf(result.getInfo()));
	}
}
