/*
 * Loads one page of collected dive tours through ContentApi and merges it into the activity's tour
 * list, then updates the pull-to-refresh list view. compute requests the page with two empty
 * filter strings, and onSuccess or onFailure handle the answer. produceResult and onResult can
 * fill the list from a cached first page. The activity's page counter is shared with the pull
 * listener: the listener increments it for a load-more, and this task decrements it when that load
 * fails.
 */
package com.cybedor.diver.activity;


import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.bean.TourBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.CrashReporter;
import com.cybedor.diver.util.ScreenUtils;

import java.util.ArrayList;

class CollectDiveTourLoadTask extends CachedResultTask {

	final CollectDiveTourActivity activity;

	private final String page;

	/**
	 * A refresh passes ten times the page count here, so one request brings back every page seen
	 * so far.
	 */
	private final String pageSize;

    /**
     * True for a load-more, which appends rows; false for a refresh, which replaces them.
     */
    private final boolean append;

    CollectDiveTourLoadTask(CollectDiveTourActivity diveTourActivity, String page, String pageSize, boolean append) {
	    this.activity = diveTourActivity;
		this.page = page;
		this.pageSize = pageSize;
		this.append = append;
    }

    @Override
    public ResponseBean compute() {
		ContentApi tourApi = new ContentApi();
		return tourApi.findTours(page, pageSize, "", "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseBean result) {
        ListBean listBean = (ListBean)result.getObject();
		ArrayList<TourBean> tempItems = (ArrayList<TourBean>) listBean.getModelList();
		// When the counter is at 1 the old rows are dropped, so the first page always starts a
		// fresh list.
		if(activity.page == 1) activity.tours.clear();
		// A load-more keeps the rows already shown and adds the new page after them.
		if(append){
			activity.tours.addAll(tempItems);
		} else {
			activity.tours.clear();
			activity.tours.addAll(tempItems);
		}
		activity.listView.onPullUpRefreshComplete();
		//返回的列表为空
		if(tempItems.toString().equals("[]")){
			// An empty page turns off pull-up loading until a page with items turns it back on.
			activity.listView.setPullUpRefreshEnabled(false);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.listView.setPullUpRefreshEnabled(true);
			activity.adapter.notifyDataSetChanged();
			//如果是自动翻页行为，则尝试定位已见内容
			if(append && !activity.tours.isEmpty() && activity.tours.size() > 0 && !tempItems.toString().equals("[]") && tempItems.size() > 0){	
				// The selected row is the first new row: with 20 tours after 10 were added, it
				// selects row 10. The offset of 60 dp is
				// converted to pixels and added to scrollY.
				activity.listView.getRefreshableView().setSelectionFromTop(activity.tours.size() - tempItems.size(), 
						activity.listView.getRefreshableView().getScrollY()
						+ ScreenUtils.dpToPx(activity, 60));
			}
		}
    }

    @Override
    @SuppressWarnings("unchecked")
	public ResponseBean produceResult() {
	    ResponseBean cachedResult = null;
		// Only the first page with size "10" reads the cache; any other request returns null.
		if(activity.page == 1 && pageSize.equals("10"))
		    cachedResult = loadCachedResult("tourOutService.findTours", TourBean.class);

	    return cachedResult;
    }

    @Override
    public void onFailure(ResponseBean result) {
	    // A failure is logged, and the user sees no message.
	    CrashReporter.logTrace("get collect list fail");
	    // Stepping back from the page onLoadMore moved to means the next pull-up retries it; the
	    // counter stays at 1 or above.
	    if(append && activity.page > 1){
	        activity.page--;
	    }
	    // The pull-up footer is completed even on failure, so loading does not stay stuck.
	    activity.listView.onPullUpRefreshComplete();
    }

    @Override
    @SuppressWarnings("unchecked")
	public void onResult(ResponseBean result) {
       // A cached result replaces the whole list and leaves the pull-up state and page counter
       // unchanged.
       ListBean listBean = (ListBean)result.getObject();
	   ArrayList<TourBean> tempItems = (ArrayList<TourBean>) listBean.getModelList();
	   activity.tours.clear();
	   activity.tours.addAll(tempItems);
	   activity.adapter.notifyDataSetChanged();
    }
}
