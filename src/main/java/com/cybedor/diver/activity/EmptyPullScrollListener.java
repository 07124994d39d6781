/*
 * Implements OnScrollChangedListener with an empty callback, so registering it reacts to no scroll
 * change.
 */
package com.cybedor.diver.activity;

import com.cybedor.diver.widget.pullview.OnScrollChangedListener;

/**
 * 空的滚动监听器
 */
class EmptyPullScrollListener implements OnScrollChangedListener {
    final ChatActivity activity;
    EmptyPullScrollListener(ChatActivity activity){this.activity = activity;}
    
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }
}
