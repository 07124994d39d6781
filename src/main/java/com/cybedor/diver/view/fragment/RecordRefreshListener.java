package com.cybedor.diver.view.fragment;

import com.cybedor.diver.widget.pullview.PullListener;

class RecordRefreshListener
implements PullListener {
    final RecordListPage page;

    RecordRefreshListener(RecordListPage recordListPage) {
        this.page = recordListPage;
    }

    @Override
    public void onRefresh() {
        // Refresh fetches everything loaded so far in one request. With pageIndex 2 it sends "1"
        // and "20".
        int n = this.page.pageIndex * Integer.parseInt("10");
        this.page.requestRecords("1", new StringBuilder(String.valueOf(n)).toString(), false, true);
    }

    @Override
    public void onLoadMore() {
        // pageIndex is advanced before the request, which then asks for that page with "10".
        ++this.page.pageIndex;
        this.page.requestRecords(new StringBuilder(String.valueOf(this.page.pageIndex)).toString(), "10", true, true);
    }
}
