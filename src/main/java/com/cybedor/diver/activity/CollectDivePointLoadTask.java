package com.cybedor.diver.activity;

import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.bean.DiveSiteBean;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;

import java.util.ArrayList;

/**
 * Loads collected dive sites. A non-append load replaces the list, and an append load adds to the
 * end of it. No scroll position is set after appending.
 */
class CollectDivePointLoadTask extends CachedResultTask {

	final CollectDivePointActivity activity;

	private final String page;

	private final String pageSize;

    private final boolean append;

    CollectDivePointLoadTask(CollectDivePointActivity activity, String page, String pageSize, boolean append) {
	    this.activity = activity;
		this.page = page;
		this.pageSize = pageSize;
		this.append = append;
    }

    @Override
    public ResponseBean compute() {
		ContentApi siteApi = new ContentApi();
		return siteApi.findDiveSites(page, pageSize, "", "");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(ResponseBean result) {
        // Expects a ListBean of DiveSiteBean items. Any other object fails the cast.
        ListBean listBean = (ListBean)result.getObject();
		ArrayList<DiveSiteBean> tempItems = (ArrayList<DiveSiteBean>) listBean.getModelList();
		if(activity.page == 1) activity.points.clear();
		if(append){
			activity.points.addAll(tempItems);
		} else {
			activity.points.clear();
			activity.points.addAll(tempItems);
		}
		activity.listView.onPullUpRefreshComplete();
		//返回的列表为空
		if(tempItems.toString().equals("[]")){
			// An empty page turns off pull-up loading until a page with items turns it back on, and
			// the adapter is still notified.
			activity.listView.setPullUpRefreshEnabled(false);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.listView.setPullUpRefreshEnabled(true);
			activity.adapter.notifyDataSetChanged();
		}
    }

    @Override
    @SuppressWarnings("unchecked")
	public ResponseBean produceResult() {
	    ResponseBean cachedResult = null;
		// The cache is used only for the first page at the default size of 10.
		if(activity.page == 1 && pageSize.equals("10"))
		    cachedResult = loadCachedResult("diveSiteOutService.findDiveSites", DiveSiteBean.class);

	    return cachedResult;
    }

    /**
     * On failure the list keeps what it already shows, the pull-up refresh completes, and a
     * load-more steps the page counter back so that page is requested again.
     */
    @Override
    public void onFailure(ResponseBean result) {
		if(append && activity.page > 1) activity.page--;
		activity.listView.onPullUpRefreshComplete();
    }

    @Override
    @SuppressWarnings("unchecked")
	public void onResult(ResponseBean result) {
        ListBean listBean = (ListBean)result.getObject();
		ArrayList<DiveSiteBean> tempItems = (ArrayList<DiveSiteBean>) listBean.getModelList();
		// Cached results always replace the list and never append to it.
		activity.points.clear();
		activity.points.addAll(tempItems);
		activity.adapter.notifyDataSetChanged();
    }
}
