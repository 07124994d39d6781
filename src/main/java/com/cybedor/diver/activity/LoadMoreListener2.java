/*
 * Pull handler for DiveBarActivity's post list. Load-more advances currentPage and fetches that
 * page with size "10". Refresh refetches from page 1 with enough rows to cover every loaded page.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class LoadMoreListener2 implements PullListener
{
    final DiveBarActivity activity;

    LoadMoreListener2(DiveBarActivity activity)
    {
        this.activity = activity;
    }

    public void onLoadMore()
    {
        this.activity.currentPage = 1 + this.activity.currentPage;
        this.activity.loadPosts(this.activity.currentPage, "10", true, false, this.activity.category);
    }

    public void onRefresh()
    {
        // e.g. currentPage 3 gives a size of "30", so a refresh keeps all three pages without
        // resetting currentPage.
        int loadedCount = 10 * this.activity.currentPage;
        this.activity.loadPosts(1, new StringBuilder(String.valueOf(loadedCount)).toString(), false, false, this.activity.category);
    }
}
