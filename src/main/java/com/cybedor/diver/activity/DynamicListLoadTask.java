/*
 * Loads one page of dynamics for DynamicNewActivity and merges it into the activity's shared
 * dynamicList, adapter and pull-to-refresh view. compute fetches the page with the current user's
 * token and the dynamic type. onSuccess replaces or appends to the list and toggles the list and
 * empty views. onFailure ends the refresh and steps pageNum back after a failed load-more.
 * produceResult offers a cached result under the dynamicOutService.findDynamics key only when page
 * is 1 and fromServer is set, and onResult replaces the list with the ListBean models it is given.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.api.DynamicApi;
import com.cybedor.diver.bean.DynamicBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

class DynamicListLoadTask extends CachedResultTask {

	final DynamicNewActivity activity;
	private final int page;
	private final String dynamicType;
	private final boolean loadMore;
	/**
	 * Together with page 1, this enables the cached path in produceResult; loadMore instead
	 * decides between append and replace in onSuccess.
	 */
	private final boolean fromServer;
	DynamicListLoadTask(DynamicNewActivity activity, int page, String dynamicType, 
			boolean loadMore, boolean fromServer) {
		this.activity = activity;
		this.page = page;
		this.dynamicType = dynamicType;
		this.loadMore = loadMore;
		this.fromServer = fromServer;
	}

	@Override
	public ResponseBean compute() {
		// The page number is sent as its decimal string, e.g. page 3 becomes "3".
		return new DynamicApi().findDynamics(TApplication.currentUser.getToken(), new StringBuilder(String.valueOf(page)).toString(), dynamicType);
	}
	
	@Override
	public void onSuccess(ResponseBean result) {
		ArrayList<DynamicBean> posts = (ArrayList<DynamicBean>) result.getObject();

		// On page 1 the list is cleared before the branch below, so a first page always replaces
		// existing items, even when loadMore is set.
		if (page == 1) {
			activity.dynamicList.clear();
		}
		if (loadMore) {
			activity.dynamicList.addAll(posts);
		} else {
			// A result that is not a load-more, such as a pull-down reload, replaces the whole
			// list.
			activity.dynamicList.clear();
			activity.dynamicList.addAll(posts);
		}
		activity.refreshListView.onRefreshComplete();
		// An empty page turns off pull-up loading, and a page with items turns it back on. On page
		// 1 it also hides the list and shows the empty view.
		if (posts.toString().equals("[]")) {
			activity.refreshListView.setPullUpRefreshEnabled(false);
			if (page == 1) {
				activity.refreshListView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
		} else {
			activity.refreshListView.setPullUpRefreshEnabled(true);
			activity.refreshListView.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.dynamicAdapter.notifyDataSetChanged();
			// After appending, the list is scrolled to one row past the current first visible row,
			// placed 20 dp below the top.
			if (loadMore && !activity.dynamicList.isEmpty()
					&& activity.dynamicList.size() > 0
					&& !posts.toString().equals("[]")
					&& posts.size() > 0) {
				activity.refreshListView.getRefreshableView()
						.setSelectionFromTop(
								activity.refreshListView
										.getRefreshableView()
										.getFirstVisiblePosition() + 1,
								ScreenUtils.dpToPx(activity, 20.0F));
			}
		}
	}
	
	@Override
	public ResponseBean produceResult() {
		if (page == 1 && fromServer) {
			return loadCachedResult("dynamicOutService.findDynamics", DynamicBean.class);
		}
		return null;
	}
	
	@Override
	public void onFailure(ResponseBean result) {
		CrashReporter.logTrace("get bar list fail");
		activity.refreshListView.onRefreshComplete();
		// pageNum is raised before a load-more request is made, so a failure undoes that; it never
		// goes below 1. e.g. a failed load of page 3 sets pageNum back to 2.
		if (loadMore && activity.pageNum > 1) {
			activity.pageNum--;
		}
	}
	
	@Override
	public void onResult(ResponseBean result) {
		// Unlike onSuccess, which casts the result object straight to an ArrayList, this path
		// expects a ListBean and takes its model list.
		ArrayList items = ((ListBean) result.getObject())
				.getModelList();
		activity.dynamicList.clear();
		activity.dynamicList.addAll(items);
		activity.dynamicAdapter.notifyDataSetChanged();
	}
}
