/*
 * Receives ListView scroll events, with an extra dy argument, and scroll-state changes.
 */
package com.cybedor.diver.interf;

import android.widget.ListView;

public interface ListScrollListener {
    void onScroll(ListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dy);

    void onScrollStateChanged(int state);
}
