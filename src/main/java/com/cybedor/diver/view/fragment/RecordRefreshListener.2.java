package com.cybedor.diver.view.fragment;

import com.cybedor.diver.widget.pullview.PullListener;

class RecordRefreshListener implements PullListener {
    final RecordSearchPage page;

    RecordRefreshListener(RecordSearchPage searchPage) {
        page = searchPage;
    }

    @Override
    public void onRefresh() {
        // For example, pageIndex 3 reloads as page 1 of size 30, replacing the list.
        page.requestRecords("1", new StringBuilder(String.valueOf(Integer.parseInt("10") * page.pageIndex)).toString(), false);
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so a failed load still counts as a page.
        page.pageIndex++;
        page.requestRecords(new StringBuilder(String.valueOf(page.pageIndex)).toString(), "10", true);
    }
}
