/*
 * Pauses GIF playback in the chat list while it scrolls and resumes it once scrolling stops;
 * setPause is called on the GifView class, not on a single view.
 */
package com.cybedor.diver.activity;

import android.widget.AbsListView;

import com.cybedor.diver.widget.GifView;

/**
 * GIF动态图片消息滚动监听器
 */
class GifScrollListener implements AbsListView.OnScrollListener {
    final ChatActivity activity;
    GifScrollListener(ChatActivity activity) {this.activity = activity;}
    
    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                GifView.setPause(false);
                break;
            // During a fling, GIFs keep playing if the pull-to-refresh list reports a pull in
            // progress and pause otherwise; touch scrolling falls to default and always pauses.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // 惯性滑动时
                if (activity.refreshListView.isPulling()) {
                    GifView.setPause(false);
                } else {
                    GifView.setPause(true);
                }
                break;
            default:
                GifView.setPause(true);
                break;
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }
}
