/*
 * On any scroll state change in the chat list, hides the face view and face grid if they are shown
 * and collapses the title view, so the panels close once the list is touched; onScroll does
 * nothing.
 */
package com.cybedor.diver.activity;

import android.view.View;
import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (activity.faceView.isShown()) {
            activity.faceView.setVisibility(View.GONE);
        }
        if (activity.faceGrid.isShown()) {
            activity.faceGrid.setVisibility(View.GONE);
        }
        activity.titleView.setExpanded(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
