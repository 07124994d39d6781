package com.cybedor.diver.activity;

import com.cybedor.diver.widget.OnRefreshListener;
import com.cybedor.diver.widget.PullToRefreshView;

class PullRefreshListener implements OnRefreshListener
{
    final DetailsBarPostActivity activity;

    PullRefreshListener(DetailsBarPostActivity paramDetailsBarPostActivity)
    {
        this.activity = paramDetailsBarPostActivity;
    }

    public void onRefresh(PullToRefreshView paramPullToRefreshView)
    {
        if (this.activity.mediaView != null)
        {
            this.activity.mediaView.setFocusable(false);
            this.activity.mediaView.setFocusableInTouchMode(false);
            this.activity.mediaView.requestFocus();
        }
        // With no keyboard height, page 1 is reloaded with a size covering every loaded page, e.g.
        // initialPage 3 gives "30". Otherwise sendComment gets currentPage times 20, e.g. 2 gives
        // "40".
        if (this.activity.keyboardHeight == 0)
        {
            int i = this.activity.initialPage * Integer.parseInt("10");
            String str1 = new StringBuilder(String.valueOf(i)).toString();
            DetailsBarPostActivity localDetailsBarPostActivity2 = this.activity;
            String str2 = this.activity.currentPost.getQuestionId();
            localDetailsBarPostActivity2.loadComments(1, str1, false, true, str2);
        }
        else
        {
            int j = this.activity.currentPage * Integer.parseInt("20");
            DetailsBarPostActivity localDetailsBarPostActivity3 = this.activity;
            String str3 = this.activity.currentPost.getQuestionId();
            String str4 = new StringBuilder(String.valueOf(j)).toString();
            localDetailsBarPostActivity3.sendComment(str3, "1", str4);
        }
        // On either branch the input panel is hidden (8 is GONE), the bottom bar is shown and the
        // spinner stops without waiting for the load.
        this.activity.inputPanel.setVisibility(8);
        this.activity.bottomBar.setVisibility(0);
        this.activity.titleView.setRefreshing(false);
    }
}
