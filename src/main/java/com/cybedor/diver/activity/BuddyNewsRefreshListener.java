/*
 * Pull callbacks for the news screen. Pulling down increments nextIndex and loads ten locally
 * stored items from there, unless a load is already running, in which case a tip is shown instead.
 * Load-more does nothing.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.R;
import com.cybedor.diver.util.ToastUtil;
import com.cybedor.diver.widget.pullview.PullListener;

public class BuddyNewsRefreshListener implements PullListener {
    
    final BuddyNewsActivity activity;
    
    public BuddyNewsRefreshListener(BuddyNewsActivity buddyNewsActivity) {
        activity = buddyNewsActivity;
    }
    
    public void onRefresh() {
        if (!activity.loading) {
            activity.nextIndex++;
            activity.loadNews(1, activity.nextIndex, 10, true);
        } else {
            ToastUtil.show(activity, activity.getString(R.string.activity_chat_nomore_tips));
        }
    }
    
    public void onLoadMore() {
        
    }
    
}
