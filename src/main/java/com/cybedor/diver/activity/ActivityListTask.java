package com.cybedor.diver.activity;

import com.cybedor.diver.api.QuestionService;
import com.cybedor.diver.bean.ListBean;
import com.cybedor.diver.bean.QuestionBean;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.task.CachedResultTask;
import com.cybedor.diver.util.ToastUtil;

import java.util.ArrayList;

/**
 * 活动数据
 */
class ActivityListTask extends CachedResultTask {
    private final boolean loadMore;
    private final int pageSize;
    private final String pageType;
    final ActivityActivity activity;
    /**
     * The pageNo argument is stored in pageSize and the pageSize argument in pageType. compute,
     * onSuccess and the cache check read these fields.
     */
    ActivityListTask(ActivityActivity activity, int pageNo, String pageSize, boolean loadMore) {
        this.activity = activity;
        this.pageSize = pageNo;
        this.pageType = pageSize;
        this.loadMore = loadMore;
    }
    
    @Override
    public ResponseBean compute() {
        QuestionService service = new QuestionService();
        ResponseBean result = service.findQuestions(TApplication.getInstance().getUserId(), new StringBuilder(
                String.valueOf(pageSize)).toString(), pageType,
                loadMore, "", "", "1", "", "2", "");
        
        return result;
    }
    
    @Override
    public void onSuccess(ResponseBean result) {
        activity.listView.onRefreshComplete();
        ArrayList<QuestionBean> activityList = (ArrayList<QuestionBean>) result.getObject();
        // This task's page 1 (a refresh too) replaces the items; later pages append.
        if (pageSize == 1) {
            activity.items.clear();
        }
        
        // An empty result turns off pull-up loading.
        if (activityList == null || activityList.toString().equals("[]")) {
            activity.listView.setPullUpRefreshEnabled(false);
            activity.adapter.notifyDataSetChanged();
        } else {
            if (activityList != null) {
                // A page shorter than pageType, parsed as a number, also ends pull-up loading.
                // With "10" and 7 results, the 7 are added and pull-up is turned off; a full page
                // turns it back on.
                if (activityList.size() < Integer.parseInt(pageType)) {
                    activity.listView.setPullUpRefreshEnabled(false);
                } else {
                    activity.listView.setPullUpRefreshEnabled(true);
                }
            }
            activity.items.addAll(activityList);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
	public ResponseBean produceResult() {
		// A cached result is used only when pageSize is 1 and pageType is "10"; otherwise null
		// means no cache.
		return this.pageSize == 1 && this.pageType.equals("10") ? loadCachedResult(
				"questionOutService.findQuestionsDiverActivity",
				QuestionBean.class) : null;
	}

	@Override
	public void onFailure(ResponseBean result) {
		activity.listView.onRefreshComplete();
		if (pageSize > 1 && activity.pageNo > 1) {
			activity.pageNo--;
		}
		ToastUtil.showError(activity, result.getInfo().toString());
	}
	
	/**
	 * The cached object wraps the list in a ListBean, unlike the plain list in onSuccess, and
	 * always replaces all items.
	 */
	@Override
	public void onResult(ResponseBean result) {
		ArrayList<QuestionBean> activityList = ((ListBean<QuestionBean>) result
				.getObject()).getModelList();
		activity.items.clear();
		activity.items.addAll(activityList);
		activity.adapter.notifyDataSetChanged();
	}
}
