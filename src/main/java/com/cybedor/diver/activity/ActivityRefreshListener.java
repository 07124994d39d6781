/*
 * Pull callbacks for the activity list. Refresh reloads from page 1, and load-more advances the
 * activity's page counter and fetches the next page of ten.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

/**
 * 活动列表刷新监听器
 * 
 */
class ActivityRefreshListener implements PullListener {
    
    final ActivityActivity activity;
    
    ActivityRefreshListener(ActivityActivity activityActivity) {
        activity = activityActivity;
    }
    
    public void onRefresh() {
        // Refresh asks for as many rows as are already shown so the list keeps its length, e.g. 25
        // rows gives page 1 with limit "25". With no adapter or an empty one it falls back to
        // "10".
        String limit = activity.adapter != null && activity.adapter.getCount() > 0 ? activity.adapter.getCount() + "" : "10";
        activity.loadActivities(1, limit, false);
    }
    
    public void onLoadMore() {
        // pageNo belongs to the activity and is incremented before the request is made.
        activity.pageNo++;
        activity.loadActivities(activity.pageNo, "10", false);
    }
}
