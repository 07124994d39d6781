package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.PullListener;

class LoadMoreListener2 implements PullListener
{
    final DiveBarActivity activity;

    LoadMoreListener2(DiveBarActivity paramDiveBarActivity)
    {
        this.activity = paramDiveBarActivity;
    }

    /**
     * page is incremented before the request, so the next page of 10 is loaded and appended.
     */
    public void onLoadMore()
    {
        DiveBarActivity localDiveBarActivity1 = this.activity;
        DiveBarActivity localDiveBarActivity2 = this.activity;
        int i = 1 + localDiveBarActivity2.currentPage;
        localDiveBarActivity1.currentPage = i;
        DiveBarActivity localDiveBarActivity3 = this.activity;
        int j = this.activity.currentPage;
        localDiveBarActivity3.loadPosts(j, "10", true, false, this.activity.category);
    }

    public void onRefresh()
    {
        // Reloads page 1 with size 10 times page, so every page loaded so far returns in one
        // request, e.g. page 3 gives "30".
        int i = 10 * this.activity.currentPage;
        DiveBarActivity localDiveBarActivity = this.activity;
        String str = new StringBuilder(String.valueOf(i)).toString();
        localDiveBarActivity.loadPosts(1, str, false, false, this.activity.category);
    }
}
