/*
 * Pull callbacks for the application list. Refresh reloads page 1 with page × 10 rows, e.g. page 3
 * asks for "30", so everything loaded so far comes back in one request. Load-more advances page
 * and appends the next ten rows.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class BuddyApplyRefreshListener implements PullListener {
    
    final BuddyApplyActivity activity;
    
    BuddyApplyRefreshListener(BuddyApplyActivity buddyApplyActivity) {
        activity = buddyApplyActivity;
    }
    
    public void onRefresh() {
        activity.loadApplies(activity.userId, "1", "1", (activity.page * Integer.parseInt("10")) + "", false);
    }
    
    public void onLoadMore() {
        activity.page++;
        activity.loadApplies(activity.userId, "1", activity.page + "", "10", true);
    }
    
}
