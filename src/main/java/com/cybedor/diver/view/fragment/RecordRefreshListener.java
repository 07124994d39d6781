package com.cybedor.diver.view.fragment;

import com.cybedor.diver.widget.pullview.PullListener;

/**
 * Pull listener of the record list page or of the record search page; exactly one of page and
 * searchPage is set.
 */
class RecordRefreshListener
implements PullListener {
    final RecordListPage page;
    final RecordSearchPage searchPage;

    RecordRefreshListener(RecordListPage recordListPage) {
        this.page = recordListPage;
        this.searchPage = null;
    }

    RecordRefreshListener(RecordSearchPage searchPage) {
        this.page = null;
        this.searchPage = searchPage;
    }

    @Override
    public void onRefresh() {
        if (searchPage != null) {
            // For example, pageIndex 3 reloads as page 1 of size 30, replacing the list.
            searchPage.requestRecords("1", new StringBuilder(String.valueOf(Integer.parseInt("10") * searchPage.pageIndex)).toString(), false);
            return;
        }
        // Refresh fetches everything loaded so far in one request. With pageIndex 2 it sends "1"
        // and "20".
        int loadedCount = this.page.pageIndex * Integer.parseInt("10");
        this.page.requestRecords("1", new StringBuilder(String.valueOf(loadedCount)).toString(), false, true);
    }

    @Override
    public void onLoadMore() {
        if (searchPage != null) {
            // Raised before the request; a failed load steps it back.
            searchPage.pageIndex++;
            searchPage.requestRecords(new StringBuilder(String.valueOf(searchPage.pageIndex)).toString(), "10", true);
            return;
        }
        // pageIndex is advanced before the request, which then asks for that page with "10".
        ++this.page.pageIndex;
        this.page.requestRecords(new StringBuilder(String.valueOf(this.page.pageIndex)).toString(), "10", true, true);
    }
}
