/*
 * Loads one page of hot dive sites for DiverDotHotListActivity, filtered by its id and category.
 * produceResult reads a cached response under a key built from category or id, and onResult shows
 * it only for the first page of 10. onSuccess replaces or appends the fetched page in the shared
 * items list, toggles pull-up loading, refreshes the adapter and, after an append, scrolls to the
 * first new row. onFailure shows the message and undoes the page increment from a load-more.
 */
package com.cybedor.diver.activity;

import android.text.TextUtils;

import com.cybedor.diver.R;
import com.cybedor.diver.api.TourRequest;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.OperaSubmitter;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * 加载热门潜点列表的任务，首次加载时先显示缓存结果
 */
class HotListLoadTask extends CachedResultTask {

	final DiverDotHotListActivity activity;
	
	/**
	 * Page number and size are kept as strings, the form the request takes. loadMore marks an
	 * append rather than a replace.
	 */
	private final String pageNo;
	private final String pageSize;
	private final boolean loadMore;

	HotListLoadTask(final DiverDotHotListActivity activity, 
			String pageNo, String pageSize, boolean loadMore) {
		this.activity = activity;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.loadMore = loadMore;
	}
	

	@Override
	public ResponseBean compute() {
		return TourRequest.findDiveSites(
				TApplication.currentUser.getMemberId(), pageNo, pageSize, activity.id, activity.category, "", "");
	}

	@Override
	public void onSuccess(ResponseBean response) {
        // Only page "1" with size "10" submits the "03_10" code. A refresh covering more pages
        // sends a larger size and skips it.
        if (pageNo.equals("1") && pageSize.equals("10")) {
            OperaSubmitter.submit("03_10");
        }
		
		ArrayList<DiveSiteBean> diveSites = ((ListBean) response.getObject())
				.getModelList();
		// While the activity is on page 1 the list is cleared first, so even an append starts
		// empty.
		if (activity.page == 1) {
			activity.items.clear();
		}
		
		if (loadMore) {
			activity.items.addAll(diveSites);
		} else {
			activity.items.clear();
			activity.items.addAll(diveSites);
		}
		
		// An empty page prints as "[]"; it turns off pull-up loading and says no more sites exist.
		// A page with sites turns pull-up back on.
		if (diveSites.toString().equals("[]")) {
			activity.listView.setPullUpRefreshEnabled(false);
			ToastUtil.show(activity,
					activity.getString(R.string.no_more_dot));
		} else {
			activity.listView.setPullUpRefreshEnabled(true);
		}
		
		activity.listView.onRefreshComplete();
		
		activity.adapter.notifyDataSetChanged();
		
		// After appending, selects the first new row (items minus page size), offset by 60 dp.
		if (loadMore && !activity.items.isEmpty() && activity.items.size() > 0
				&& !diveSites.toString().equals("[]") && diveSites.size() > 0) {
			// Ten rows before plus ten new gives 20 items, so row 20 - 10 = 10 is selected.
			activity.listView.getRefreshableView()
					.setSelectionFromTop(activity.items.size()
							- diveSites.size(), activity.listView.getRefreshableView()
							.getScrollY()
							+ ScreenUtils.dpToPx(activity, 60));
		}
	}
	
	@Override
	public ResponseBean produceResult() {
		final String cachePartialKey;
		if (!TextUtils.isEmpty(activity.category)) {
			// Category takes precedence over id when building the cache key. With neither one set,
			// the plain key is used.
			cachePartialKey = "diveSiteOutService.findDiveSitesdiverRegionID=" + activity.category;
		} else if (!TextUtils.isEmpty(activity.id)) {
			cachePartialKey = "diveSiteOutService.findDiveSitesdiverTypeID=" + activity.id;
		} else {
			cachePartialKey = "diveSiteOutService.findDiveSites";
		}
		return loadCachedResult(cachePartialKey, DiveSiteBean.class);
	}


	@Override
	public void onResult(ResponseBean response) {
		// Only the first page of 10 is filled from cache, so load-more and wider refreshes never
		// show cached rows.
		if (pageNo.equals("1") && pageSize.equals("10")) {
			ArrayList<DiveSiteBean> diveSites = ((ListBean) response.getObject())
					.getModelList();
			activity.items.clear();
			activity.items.addAll(diveSites);
			
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(ResponseBean response) {
		ToastUtil.show(activity, response.getInfo());
		// onLoadMore raised page before loading, so lowering it here lets the next pull-up retry
		// the same page. It is never lowered below 1.
		if (loadMore && activity.page > 1) {
			activity.page--;
		}
		activity.listView.onRefreshComplete();
	}

}
