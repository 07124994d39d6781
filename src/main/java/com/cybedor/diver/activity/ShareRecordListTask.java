/*
 * Loads one page of the user's dive records that match the keyword and merges it into
 * activity.records. onSuccess replaces or appends the rows and updates pull-up and bottomLayout.
 * produceResult offers a cached first page of 10, which onResult uses only while records is empty.
 * onFailure undoes the page step made by ShareRecordRefreshListener.
 */
package com.cybedor.diver.activity;

import android.content.Context;
import android.view.View;

import com.cybedor.diver.api.DivingRecordApi;
import com.cybedor.diver.bean.DiveRecordBean3;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class ShareRecordListTask extends CachedResultTask {
	
	/**
	 * This string is what goes to the server. activity.pageIndex is a separate int counter that
	 * onSuccess and onFailure read.
	 */
	private final String pageIndex;
	private final String pageSize;
	private final String keyword;
	private final boolean isRefresh;
	private final boolean isAppend;
	final ShareDiveRecordAcitivity activity;
	
	ShareRecordListTask(ShareDiveRecordAcitivity activity, Context context, String progress, boolean changeUi, String pageIndex, String pageSize, String keyword, boolean isRefresh, boolean isAppend) {
		super(context, progress, changeUi);
		this.activity = activity;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.keyword = keyword;
		this.isRefresh = isRefresh;
		this.isAppend = isAppend;
	}
	
	@Override
	public ResponseBean compute() {
		DivingRecordApi api = new DivingRecordApi();
		return api.searchDivingRecords(TApplication.currentUser.getUserId(), pageIndex, pageSize, keyword);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean response) {
		ListBean result = (ListBean) response.getObject();
		ArrayList list = result.getModelList();
		// On refresh, selectedRecords is filled with the current records only if it is empty,
		// before those records are replaced. The server's info is then shown as a toast.
		if (isRefresh) {
			if (activity.selectedRecords.size() < 1) {
				activity.selectedRecords.addAll(activity.records);
			}
			ToastUtil.showShort(activity, response.getInfo());
		}
		// When the activity counter is at 1, old rows are cleared, even for an append.
		if (activity.pageIndex == 1) {
			activity.records.clear();
		}
		
		if (isAppend) {
			activity.records.addAll(list);
		} else {
			activity.records.clear();
			activity.records.addAll(list);
		}
		
		activity.listView.onRefreshComplete();
		// Only an empty first page of 10 outside refresh disables pull-up and shows bottomLayout.
		// Later empty pages leave both as they are, and a page with records turns pull-up back on.
		if (list.toString().equals("[]") && pageIndex.equals("1") && pageSize.equals("10") && !isRefresh) {
			activity.listView.setPullUpRefreshEnabled(false);
			activity.bottomLayout.setVisibility(View.VISIBLE);
		} else if (!list.toString().equals("[]")) {
			activity.listView.setPullUpRefreshEnabled(true);
		}
		activity.adapter.notifyDataSetChanged();
		
		// Scrolls so the first appended row (size minus the new count) sits at the current scroll
		// plus 60 dp.
		if (isAppend && !activity.records.isEmpty() && activity.records.size() > 0
				&& !list.toString().equals("[]") && list.size() > 0) {
			int dp_60 = 60;
			activity.listView.getRefreshableView().setSelectionFromTop(activity.records.size() - list.size(),
					activity.listView.getRefreshableView().getScrollY() + ScreenUtils.dpToPx(activity, dp_60));
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ResponseBean produceResult() {
		if (pageIndex.equals("1") && pageSize.equals("10")) {
			// The cache key does not include the keyword, so a first page of 10 for any search can
			// show the same cached rows.
			return this.loadCachedResult("partnerOutService.searchDivingRecord", DiveRecordBean3.class);
		} else {
			return null;
		}
	}
	
	@Override
	public void onFailure(ResponseBean response) {
		activity.listView.onRefreshComplete();
		// onLoadMore raises activity.pageIndex before loading. A failed append lowers it again so
		// the next pull-up retries that page, and the counter never goes below 1.
		if (isAppend && activity.pageIndex > 1) {
			activity.pageIndex--;
		}
		ToastUtil.showShort(activity, response.getInfo());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(ResponseBean response) {
		// Cached rows fill only an empty list, so they never overwrite rows that were already
		// fetched.
		if (activity.records.size() <= 0) {
			ListBean list = (ListBean) response.getObject();
			activity.records.addAll(list.getModelList());
			activity.adapter.notifyDataSetChanged();
		}
	}
}
