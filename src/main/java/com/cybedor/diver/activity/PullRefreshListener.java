/*
 * Refresh handler for the post detail screen. It requests focus on the media view, reloads the
 * comments or the likes depending on the tab shown, then hides the reply input panel, shows the
 * bottom bar and stops the title's refreshing indicator. Page sizes grow with the number of loaded
 * pages, so a refresh keeps the rows already shown.
 */
package com.cybedor.diver.activity;

import android.view.View;
import com.cybedor.diver.widget.OnRefreshListener;
import com.cybedor.diver.widget.PullToRefreshView;

class PullRefreshListener implements OnRefreshListener
{
    final DetailsBarPostActivity activity;

    PullRefreshListener(DetailsBarPostActivity activity)
    {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshView view)
    {
        if (this.activity.mediaView != null)
        {
            this.activity.mediaView.setFocusable(false);
            this.activity.mediaView.setFocusableInTouchMode(false);
            this.activity.mediaView.requestFocus();
        }
        // On the comments tab (0), page 1 is reloaded with a size covering every loaded page, e.g.
        // initialPage 3 gives "30". Otherwise loadLoves gets currentPage times 20, e.g. 2 gives
        // "40".
        if (this.activity.currentTab == 0)
        {
            int count = this.activity.initialPage * Integer.parseInt("10");
            String size = new StringBuilder(String.valueOf(count)).toString();
            String questionId = this.activity.currentPost.getQuestionId();
            this.activity.loadComments(1, size, false, true, questionId);
        }
        else
        {
            int count = this.activity.currentPage * Integer.parseInt("20");
            String questionId = this.activity.currentPost.getQuestionId();
            String size = new StringBuilder(String.valueOf(count)).toString();
            this.activity.loadLoves(questionId, "1", size);
        }
        // Both tabs reach this point, so a refresh always puts away the reply input and brings
        // back the bottom bar.
        this.activity.inputPanel.setVisibility(View.GONE);
        this.activity.bottomBar.setVisibility(View.VISIBLE);
        this.activity.titleView.setRefreshing(false);
    }
}
