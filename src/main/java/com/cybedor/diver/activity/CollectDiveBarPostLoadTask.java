/*
 * Loads one page of collected dive-bar questions through ContentApi and merges it into the
 * activity's post list, then updates the pull-to-refresh list view. compute asks the server for
 * the page, and onSuccess or onFailure handle the answer. produceResult and onResult let a cached
 * first page be shown. The activity's page counter is shared with the pull listener: the listener
 * raises it before a load-more, and this task lowers it again if that load fails.
 */
package com.cybedor.diver.activity;


import com.cybedor.diver.api.ContentApi;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ScreenUtils;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

class CollectDiveBarPostLoadTask extends CachedResultTask {

	final CollectDiveBarPostActivity activity;

	/**
	 * Sent as given: a refresh passes "1" here and the page count times ten as pageSize, while a
	 * load-more passes the new page number and "10".
	 */
	private final String page;

    private final String pageSize;

    /**
     * True for a load-more, which adds rows at the end; false for a refresh, which replaces the
     * list.
     */
    private final boolean append;

    CollectDiveBarPostLoadTask(CollectDiveBarPostActivity act, String p, String ps, boolean a) {
	    activity = act; page = p; pageSize = ps; append = a;
    }

    @Override
    public ResponseBean compute() {
	    ContentApi api = new ContentApi();
		return api.findQuestions(page, pageSize, "1");
    }

    @Override
    @SuppressWarnings("unchecked")
	public void onSuccess(ResponseBean result) {
        ListBean listBean = (ListBean)result.getObject();
		ArrayList<QuestionBean> tempItems = (ArrayList<QuestionBean>) listBean.getModelList();
		// On the first page the list is emptied whatever the mode, so no stale rows remain before
		// the new ones go in.
		if(activity.page == 1) activity.posts.clear();
		if(append){
			activity.posts.addAll(tempItems);
		} else {
			activity.posts.clear();
			activity.posts.addAll(tempItems);
		}
		activity.listView.onPullUpRefreshComplete();
		//返回的列表为空
		if(tempItems.toString().equals("[]")){
			// An empty page turns off pull-up loading until a page with items turns it back on.
			activity.listView.setPullUpRefreshEnabled(false);
			activity.adapter.notifyDataSetChanged();
		} else{  //有数据怎么处理
			activity.listView.setPullUpRefreshEnabled(true);
			activity.adapter.notifyDataSetChanged();
			//如果是自动翻页行为，则尝试定位已见内容
			if(append && !activity.posts.isEmpty() && activity.posts.size() > 0 && !tempItems.toString().equals("[]") && tempItems.size() > 0){	
				// The selected row is the first new row: with 20 posts after 10 were added, it
				// selects row 10. The offset of 60 dp is
				// converted to pixels and added to scrollY.
				activity.listView.getRefreshableView().setSelectionFromTop(activity.posts.size() - tempItems.size(), 
						activity.listView.getRefreshableView().getScrollY()
						+ ScreenUtils.dpToPx(activity, 60));
			}
		}
    }

    @Override
    @SuppressWarnings("unchecked")
	public ResponseBean produceResult() {
	    ResponseBean cachedResult = null;
		// The cache is read only for the first page with a size of "10"; in every other case null
		// is returned.
		if(activity.page == 1 && pageSize.equals("10"))
		    cachedResult = loadCachedResult("questionOutService.findQuestions21", QuestionBean.class);

	    return cachedResult;
    }

    @Override
    public void onFailure(ResponseBean result) {
	    // The toast shows the server's info text, so getInfo must not be null.
	    ToastUtil.showToast(activity, result.getInfo().toString());
	    // A failed load-more steps the counter back, so the next pull-up asks for the same page;
	    // the check keeps it at 1 or above.
	    if(append && activity.page > 1){
		    activity.page--;
	    }
	    activity.listView.onPullUpRefreshComplete();
    }

    @Override
    @SuppressWarnings("unchecked")
	public void onResult(ResponseBean result) {
        // A cached result replaces the whole list and does not change the pull-up state or the
        // page counter.
        ListBean listBean = (ListBean)result.getObject();
		ArrayList<QuestionBean> tempItems = (ArrayList<QuestionBean>) listBean.getModelList();
		activity.posts.clear();
		activity.posts.addAll(tempItems);
		activity.adapter.notifyDataSetChanged();
    }
}
