/*
 * Loads one page of the current user's seal templates for SealListActivity and merges it into the
 * activity's seals list, pull list view and adapter. compute fetches the page from SealRequest.
 * produceResult and onResult show a cached copy only for the default first page of ten. onSuccess
 * replaces or appends rows and toggles pull-up loading, while onFailure rolls back the page
 * counter after a failed load-more.
 */
package com.cybedor.diver.activity;


import com.cybedor.diver.R;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.SealTemplateBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.api.SealRequest;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class SealListLoadTask extends CachedResultTask {
	@Override
	public ResponseBean compute() {
		return new SealRequest().findAllTemplates(TApplication.currentUser.getUserId(), 
				"1", page, pageSize);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(ResponseBean responseBean) {
		// The operation code is submitted only for page "1" with size "10", so a refresh sized to
		// more than ten rows does not submit it.
		if (page.equals("1") && pageSize.equals("10")) {
			OperaSubmitter.submit("19_01");
		}
		
		// The network result is cast straight to an ArrayList of templates, whereas the cached
		// result in onResult wraps the list in a ListBean.
		ArrayList<SealTemplateBean> sealTemplateList = (ArrayList<SealTemplateBean>) responseBean.getObject();
		
		// Page 1 always starts from an empty list, even when append is true.
		if (page.equals("1")) {
			activity.seals.clear();
		}
		
		// A non-append load replaces every row, so a refresh of page 1 sized to N rows rebuilds
		// the whole list.
		if (append) {
			activity.seals.addAll(sealTemplateList);
		} else {
			activity.seals.clear();
			activity.seals.addAll(sealTemplateList);
		}
		
		// For an ArrayList, a "[]" string means the page is empty. An empty page stops pull-up
		// loading and shows the empty-data toast; a page with seals turns pull-up back on.
		if (sealTemplateList.toString().equals("[]")) {
			activity.listView.setPullUpRefreshEnabled(false);
			ToastUtil.show(activity, activity.getString(R.string.empty_data_warn));
		} else {
			activity.listView.setPullUpRefreshEnabled(true);
		}
		
		activity.listView.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
		
		// After appending, the first new row is scrolled near the top. For example, 20 rows after
		// adding 10 selects row 10. The offset is 60 dp fed to dpToPx.
		if (append && !activity.seals.isEmpty() && activity.seals.size() > 0 && 
				!sealTemplateList.toString().equals("[]") && sealTemplateList.size() > 0) {
			int scroll = ScreenUtils.dpToPx(activity, 60);
			activity.listView.getRefreshableView().setSelectionFromTop(
					activity.seals.size() - sealTemplateList.size(),
					activity.listView.getRefreshableView().getScrollY() + scroll);
		}
	}

	@Override
	public void onFailure(ResponseBean responseBean) {
		activity.listView.onRefreshComplete();
		// A failed load-more undoes the increment made in SealListPullListener.onLoadMore, so the
		// next pull asks for the same page again. Page 1 is never decremented.
		if (append && activity.page > 1) {
			activity.page--;
		}
		ToastUtil.show(activity, responseBean.getInfo());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(ResponseBean responseBean) {
		// Cached data is shown only for the default first page of ten, and a null response leaves
		// the list as it is.
		if (page.equals("1") && pageSize.equals("10")) {
			if (responseBean != null) {
				ListBean listBean = 
						(ListBean) responseBean.getObject();
				ArrayList<SealTemplateBean> sealTemplateList = listBean.getModelList();
				// The cached page replaces the rows outright, so it never mixes with rows already
				// loaded.
				activity.seals.clear();
				activity.seals.addAll(sealTemplateList);
				activity.adapter.notifyDataSetChanged();
			} 
		}
	}

	@Override
	public ResponseBean produceResult() {
		// Only page "1" of size "10" is read from the cache under
		// "sealOutService.findAllTemplate". Any other request returns null here.
		if (page.equals("1") && pageSize.equals("10")) {
			return loadCachedResult("sealOutService.findAllTemplate", 
					SealTemplateBean.class);
		} else {
			return null;
		}
	}

	/**
	 * page and pageSize are compared with "1" and "10" as strings, so neither may be null.
	 */
	SealListLoadTask(SealListActivity activityArg, String page, String pageSize,
			boolean append) {
		this.activity = activityArg;
		this.page = page;
		this.pageSize = pageSize;
		this.append = append;
	}
	
	private final SealListActivity activity;
	private final boolean append;
	private final String page;
	private final String pageSize;
}
