/*
 * Loads one page of the user's own seals for SealMeListActivity and merges it into mySeals, the
 * pull list and an empty-state view. compute requests the page from SealRequest. produceResult
 * supplies a cached copy only for the default first page of ten, and onResult shows it. onSuccess
 * replaces or appends rows and switches between list and empty view, while onFailure rolls back
 * the page counter after a failed load-more.
 */
package com.cybedor.diver.activity;

import android.view.View;

import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SealBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SealMeListLoadTask extends CachedResultTask {
	@Override
	public ResponseBean compute() {
		return new SealRequest().findAllSeals(TApplication.getUserInfo().getUserId(), page, pageSize);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean responseBean) {
		// The operation code is submitted only for page "1" with size "10", so refreshes sized to
		// more rows skip it.
		if (page.equals("1") && pageSize.equals("10")) {
			OperaSubmitter.submit("19_02");
		}
		
		// The network result is cast straight to an ArrayList of seals, whereas onResult unwraps a
		// ListBean.
		ArrayList<SealBean> sealList = (ArrayList<SealBean>) responseBean.getObject();
		
		// Page 1 restarts from an empty list even when appending.
		if (page.equals("1")) {
			activity.mySeals.clear();
		}
		
		// A non-append load replaces every row, so a refresh sized to the current row count
		// rebuilds the whole list.
		if (append) {
			activity.mySeals.addAll(sealList);
		} else {
			activity.mySeals.clear();
			activity.mySeals.addAll(sealList);
		}
		
		// An empty page always stops pull-up loading, and a page with seals turns it back on. The
		// empty view replaces the list only while the activity's page counter is 1, so an empty
		// later page keeps the rows already loaded.
		if (sealList.toString().equals("[]")) {
			if (activity.page == 1) {
				activity.listView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			
			activity.listView.setPullUpRefreshEnabled(false);
		} else {
			activity.listView.setPullUpRefreshEnabled(true);
			activity.listView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.GONE);
		}
		
		activity.listView.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
		
		// After appending, row (total − new rows) is selected near the top, offset by dpToPx(60).
		// For example, 25 rows after adding 5 selects row 20.
		if (append && !activity.mySeals.isEmpty() && activity.mySeals.size() > 0 && 
				!sealList.toString().equals("[]") && sealList.size() > 0) {
			int dpToPx = ScreenUtils.dpToPx(activity, 60);
			activity.listView.getRefreshableView().setSelectionFromTop(
					activity.mySeals.size() - sealList.size(), 
					activity.listView.getRefreshableView().getScrollY() + dpToPx);
		}
	}

	@Override
	public ResponseBean produceResult() {
		// Only page "1" of size "10" is looked up in the cache under "sealOutService.findAllSeal".
		// Other requests get null.
		if (page.equals("1") && pageSize.equals("10")) {
			return loadCachedResult("sealOutService.findAllSeal", 
					SealBean.class);
		} else {
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(ResponseBean responseBean) {
		// An empty cached page shows the empty view while the page counter is 1 and stops pull-up
		// loading, but it leaves the rows in mySeals as they are. A non-empty page replaces them.
		if (page.equals("1") && pageSize.equals("10")) {
			ListBean listBean = (ListBean) responseBean.getObject();
			ArrayList<SealBean> sealList = listBean.getModelList();
			if (sealList.toString().equals("[]")) {
				if (activity.page == 1) {
					activity.listView.setVisibility(View.GONE);
					activity.emptyView.setVisibility(View.VISIBLE);
				}
				activity.listView.setPullUpRefreshEnabled(false);
			} else {
				activity.listView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
				activity.mySeals.clear();
				activity.mySeals.addAll(sealList);
				activity.adapter.notifyDataSetChanged();
			}
		} 
	}
	
	@Override
	public void onFailure(ResponseBean responseBean) {
		activity.listView.onRefreshComplete();
		// Undoes the increment from SealMeListPullListener.onLoadMore so a retry requests the same
		// page. Page 1 is never decremented.
		if (append && activity.page > 1) {
			activity.page--;
		}
		ToastUtil.show(activity, responseBean.getInfo());
	}

	/**
	 * page and pageSize are compared with "1" and "10" as strings, so neither may be null.
	 */
	SealMeListLoadTask(SealMeListActivity activityArg, String page, String pageSize, boolean append) {
		this.activity = activityArg;
		this.page = page;
		this.pageSize = pageSize;
		this.append = append;
	}
	
	private final SealMeListActivity activity;
	private final boolean append;
	private final String page;
	private final String pageSize;
}
