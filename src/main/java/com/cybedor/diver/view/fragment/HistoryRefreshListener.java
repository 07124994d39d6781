/*
 * Pull handler for HistoryPage. A refresh re-requests everything loaded so far, and load-more asks
 * for the next page.
 */
package com.cybedor.diver.view.fragment;

import com.cybedor.diver.widget.pullview.PullListener;

class HistoryRefreshListener
implements PullListener {
    final HistoryPage page;

    HistoryRefreshListener(HistoryPage historyPage) {
        this.page = historyPage;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads everything as one page. With pageIndex 3 it asks for page "1" with
        // size "30", skips the cache and replaces items.
        int loadedCount = this.page.pageIndex * Integer.parseInt("10");
        this.page.requestHistory("1", new StringBuilder(String.valueOf(loadedCount)).toString(), "", false, false);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request. LoadHistoryTask.onFailure steps it back if the append fails.
        ++this.page.pageIndex;
        this.page.requestHistory(new StringBuilder(String.valueOf(this.page.pageIndex)).toString(), "10", "", true, true);
    }
}
