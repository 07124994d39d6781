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
    private final int pageNo;
    private final String pageSize;
    final ActivityActivity activity;
    ActivityListTask(ActivityActivity activity, int pageNo, String pageSize, boolean loadMore) {
        this.activity = activity;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.loadMore = loadMore;
    }
    
    @Override
    public ResponseBean compute() {
        QuestionService service = new QuestionService();
        ResponseBean result = service.findQuestions(TApplication.getInstance().getUserId(), new StringBuilder(
                String.valueOf(pageNo)).toString(), pageSize,
                loadMore, "", "", "1", "", "2", "");
        
        return result;
    }
    
    @Override
    public void onSuccess(ResponseBean result) {
        activity.listView.onRefreshComplete();
        ArrayList<QuestionBean> activityList = (ArrayList<QuestionBean>) result.getObject();
        // This task's page 1 (a refresh too) replaces the items; later pages append.
        if (pageNo == 1) {
            activity.items.clear();
        }
        
        // An empty result turns off pull-up loading.
        if (activityList == null || activityList.toString().equals("[]")) {
            activity.listView.setPullUpRefreshEnabled(false);
            activity.adapter.notifyDataSetChanged();
        } else {
            if (activityList != null) {
                // A page shorter than pageSize, parsed as a number, also ends pull-up loading.
                // With "10" and 7 results, the 7 are added and pull-up is turned off; a full page
                // turns it back on.
                if (activityList.size() < Integer.parseInt(pageSize)) {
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
		// A cached result is used only when pageNo is 1 and pageSize is "10"; otherwise null
		// means no cache.
		return this.pageNo == 1 && this.pageSize.equals("10") ? loadCachedResult(
				"questionOutService.findQuestionsDiverActivity",
				QuestionBean.class) : null;
	}

	@Override
	public void onFailure(ResponseBean result) {
		activity.listView.onRefreshComplete();
		if (pageNo > 1 && activity.pageNo > 1) {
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
