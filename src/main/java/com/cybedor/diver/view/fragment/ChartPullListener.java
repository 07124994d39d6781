/*
 * Pull handler for RecordChartPage that turns pulls into requestChartData calls using pages of 10.
 */
package com.cybedor.diver.view.fragment;

import com.cybedor.diver.widget.pullview.PullListener;

class ChartPullListener implements PullListener {
    final RecordChartPage page;

    ChartPullListener(RecordChartPage chartPage) {
        page = chartPage;
    }

    @Override
    public void onRefresh() {
        // A refresh asks for page "1" with a size of 10 times pageIndex, so every page loaded so
        // far comes back in one request; for example, pageIndex 3 gives size "30".
        page.requestChartData("1", new StringBuilder(String.valueOf(Integer.parseInt("10") * page.pageIndex)).toString(), false, true);
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the call, so moving from 1 to 2 requests page "2" with size
        // "10".
        page.pageIndex++;
        page.requestChartData(new StringBuilder(String.valueOf(page.pageIndex)).toString(), "10", true, true);
    }
}
